package com.alsatro.seed;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * Presents frames for the native render thread, which owns the EGL context and the window surface.
 * swap() runs on that thread and remembers what it presented, so the UI thread can destroy it.
 */
public class EglHelper {
	EGLDisplay mEglDisplay;
	EGLSurface mEglSurface;

	/**
	 * Presents the calling thread's current draw surface.
	 */
	public void swap() {
		// Read fresh from the calling thread's current context on each frame, so swap must run on
		// the render thread. destroySurface reuses this pair, so it has nothing to destroy before
		// the first swap.
		mEglDisplay = EGL14.eglGetCurrentDisplay();
		mEglSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
		EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
	}

	/**
	 * Destroys the surface the last swap presented; does nothing when there is none.
	 */
	public void destroySurface() {
		if (mEglSurface != null) {
			EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
			// Cleared so that a second call does nothing.
			mEglSurface = null;
		}
	}
}
