package com.alsatro.seed;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Timer;

/**
 * Forwards touches to native code and tracks surface lifetime so native create, ready and destroy
 * calls are each issued once per surface.
 */
public class SeedView extends SurfaceView implements SurfaceHolder.Callback {
	MotionHelper mh = new MotionHelper();
	EglHelper mEglHelper;
	boolean hasSurface = false;
	boolean hasframetask = false;
	boolean hasthread = false;
	Main main;
	//
	// constructor
	//
	
	public SeedView(Main app) {
		super(app);
		main = app;
		init();
	}
	
	private void init() {
		// add a callback to the SurfaceHolder so that we get notified when the
		// surface is ready and destroyed
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		holder.setFormat(PixelFormat.RGB_565);
		setupGL();
		Log.d("Seed", "EglHelper Created");
	}

	// //////////////////
	// Hook in the View to receive input
	// //////////////////

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mh.assign(event); 
		// Get timestamp
		double timestamp = main.wrapEventTime(mh.getEventTime());
		// Pointer index that changed in this event; 0 for plain DOWN and UP.
		int actId = mh.getActionPointer();
		int count = mh.getPointerCount();
		boolean sentDownOrUp = false;
		switch (mh.getAction()) {
		case MotionHelper.ACTION_DOWN:
		case MotionHelper.ACTION_POINTER_DOWN:
		{
			Main.jniOnTouchEvent(0/*=TOUCH_DOWN*/,mh.getPointerId(actId),timestamp,mh.getX(actId),mh.getY(actId));
			sentDownOrUp = true;
		}
			break;
		case MotionHelper.ACTION_UP:
		case MotionHelper.ACTION_POINTER_UP:
		{
			Main.jniOnTouchEvent(1/*=TOUCH_UP*/,mh.getPointerId(actId),timestamp,mh.getX(actId),mh.getY(actId));
			sentDownOrUp = true;
		}
			break;
		}
		for( int i=0; i<count; i++ ) {
			// Sends a move for every pointer but the one that went down or up.
			if( !sentDownOrUp || i!=actId ) {
				Main.jniOnTouchEvent(2/*=TOUCH_MOVE*/,mh.getPointerId(i),timestamp,mh.getX(i),mh.getY(i));
			}
		}
		return true;
	}

	// //////////////////
	// Various lifecycle methods.
	// //////////////////

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// surfaceChanged can fire repeatedly; the one-time setup runs only on the first call after
		// creation or destroy.
		if( !hasSurface ) {
			hasSurface = true;
			Log.d("Seed", "onSurfaceCreated");
			// The render thread is created once; later surfaces only need a new EGL surface
			// attached.
			if( !hasthread ){
				Main.jniCreateRenderThread(holder, width, height, main.density);
				hasthread = true;
			} else {
				Main.jniOnCreateEGLsurface(holder);
			}
			Main.jniViewReady(width,height,main.density);
			// Clears any pending frame message before sending, so at most one is queued.
			main.handler.removeMessages(Main.MESSAGE_ON_FRAME);
			main.handler.sendEmptyMessage(Main.MESSAGE_ON_FRAME);
			main.viewReady = true;
			if( main.started ) Main.jniOnStart();
		}
		// Resize is reported on every change, including the first after setup.
		main.couldswap = true;
		Log.i("Seed","onSurfaceChanged(" + width + "," + height + ")");
		Main.jniViewResized(width,height,main.density);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared before the hasSurface check so the flag is false even if no surface was set up.
		main.viewReady = false;
		if( hasSurface ) {
			main.handler.removeMessages(Main.MESSAGE_ON_FRAME);
			main.couldswap = false;
			Log.d("Seed", "onDeviceDestroyed");
			Main.jniViewDestroyed();
			mEglHelper.destroySurface();
			hasSurface = false;
		}
	}
	
	private void setupGL()
	{
		mEglHelper = new EglHelper();
	}
	
	public void swap() 
	{
		// Swaps arriving after surfaceDestroyed are skipped instead of touching a destroyed
		// surface.
		if( hasSurface ) // handle the case that swaps occur after SurfaceDestoryed called 
			mEglHelper.swap();
	}
	
	static Timer frametimer;
}
