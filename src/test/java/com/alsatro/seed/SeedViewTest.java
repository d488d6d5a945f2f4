/*
 * Checks how touches on the game view reach the engine: one jniOnTouchEvent per pointer, carrying
 * action 0 for down, 1 for up or 2 for move, then the pointer id, the time since the last tick and
 * the position.
 */
package com.alsatro.seed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.InputDevice;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SeedViewTest {
	@Before
	public void launch() {
		Game.launch();
		ShadowLog.clear();
	}

	/** An event 16 ms after the last tick with the given pointer ids, pointer i at (10 + i, 20 + i). */
	static void touch(int action, int... ids) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 + i;
			coords[i].y = 20 + i;
		}
		// Each event is timed 16 ms after lastt, so every report shows 0.016.
		long time = Main.getActivity().lastt + 16;
		Main.seedView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, ids.length, properties, coords, 0, 0, 1, 1,
				0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	@Test
	public void oneFingerGoesDownMovesAndUp() {
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 0);
		touch(MotionEvent.ACTION_UP, 0);
		assertEquals(asList("jniOnTouchEvent 0 0 0.016 10.0 20.0", "jniOnTouchEvent 2 0 0.016 10.0 20.0",
				"jniOnTouchEvent 1 0 0.016 10.0 20.0"), Game.engine());
	}

	@Test
	public void secondPointerKeepsItsIdFromDownToUp() {
		touch(MotionEvent.ACTION_DOWN, 3);
		// When a second pointer goes down or up, the pointer at the action index is reported
		// first, with down or up, and then each other pointer as a move. Ids 3 and 5 keep their
		// positions (10, 20) and (11, 21) throughout.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 3, 5);
		touch(MotionEvent.ACTION_MOVE, 3, 5);
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 3, 5);
		assertEquals(asList("jniOnTouchEvent 0 3 0.016 10.0 20.0",
				"jniOnTouchEvent 0 5 0.016 11.0 21.0", "jniOnTouchEvent 2 3 0.016 10.0 20.0",
				"jniOnTouchEvent 2 3 0.016 10.0 20.0", "jniOnTouchEvent 2 5 0.016 11.0 21.0",
				"jniOnTouchEvent 1 5 0.016 11.0 21.0", "jniOnTouchEvent 2 3 0.016 10.0 20.0"), Game.engine());
	}

	@Test
	public void morePointersThanTheBufferHeldAllMove() {
		// Five pointers in one move are all reported, in index order, each with its own id and
		// position.
		touch(MotionEvent.ACTION_MOVE, 1, 2, 4, 6, 7);
		assertEquals(asList("jniOnTouchEvent 2 1 0.016 10.0 20.0", "jniOnTouchEvent 2 2 0.016 11.0 21.0",
				"jniOnTouchEvent 2 4 0.016 12.0 22.0", "jniOnTouchEvent 2 6 0.016 13.0 23.0",
				"jniOnTouchEvent 2 7 0.016 14.0 24.0"), Game.engine());
	}
}
