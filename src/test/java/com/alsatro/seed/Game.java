package com.alsatro.seed;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;

import com.alsatro.seedgame.SeedGame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the host for the tests as the start does: the game launched from the manifest, its surface
 * handed over, frames run one task at a time, and the engine stand-in's calls read back.
 */
public class Game {
	public static ActivityController<SeedGame> launch() {
		return Robolectric.buildActivity(SeedGame.class).setup();
	}

	public static void surface(int width, int height) {
		Main.seedView.surfaceChanged(Main.seedView.getHolder(), PixelFormat.RGB_565, width, height);
	}

	/** Runs the main looper one task at a time, the clock moving 16 ms before each. */
	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** The engine's native calls, in order, since the log was last cleared. */
	public static List<String> engine() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Seed")) {
			if (item.msg.startsWith("jni")) {
				calls.add(item.msg);
			}
		}
		return calls;
	}
}
