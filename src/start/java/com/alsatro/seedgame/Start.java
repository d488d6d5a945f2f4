package com.alsatro.seedgame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.ViewGroup;

import com.alsatro.seed.SeedView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the game under Robolectric, which plays the host: the manifest's application and
 * activity, an 800x480 surface handed over as the window system would, about 60 frames at 16 ms,
 * then pause, stop and destroy. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ActivityController<SeedGame> controller = Robolectric.buildActivity(SeedGame.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		SeedView seedView = (SeedView) content.getChildAt(0);
		// Robolectric creates no surface, so the size is handed over here as the window system
		// would. Without it the engine gets no render thread and no start.
		seedView.surfaceChanged(seedView.getHolder(), PixelFormat.RGB_565, 800, 480);

		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int frame = 0; frame < 60; frame++) {
			// The clock moves before each task, so every frame sees 16 ms pass and frame times
			// keep rising.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			looper.runOneTask();
		}
		// Tears down in host order, so the engine and helpers get pause, stop and destroy in turn.
		controller.pause().stop().destroy();
	}
}
