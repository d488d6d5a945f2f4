package com.alsatro.seed;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;

import com.alsatro.seedgame.SeedGame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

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
		// setup runs create, start and resume and makes the activity visible, as a launch would.
		return Robolectric.buildActivity(SeedGame.class).setup();
	}

	public static void surface(int width, int height) {
		// Robolectric makes no surface, so it is handed over here. Main.seedView is the view of
		// the latest launch.
		Main.seedView.surfaceChanged(Main.seedView.getHolder(), PixelFormat.RGB_565, width, height);
	}

	/** Runs the main looper one task at a time, the clock moving 16 ms before each. */
	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			// runOneTask runs a single posted task per step, so a frame loop that reposts itself
			// cannot run on without bound.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** The messages logged under the tag, in order, since the log was last cleared. */
	public static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The engine's native calls, in order, since the log was last cleared. */
	public static List<String> engine() {
		// Only messages starting with jni count as engine calls. Other Seed lines are dropped.
		return log("Seed").stream().filter(message -> message.startsWith("jni")).collect(Collectors.toList());
	}
}
