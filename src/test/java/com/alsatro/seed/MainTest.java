/*
 * Exercises the game activity under Robolectric against the native engine calls it logs: start-up,
 * surface and frames, EGL swaps, keys, the accelerometer, dialogs, URLs, folders and bitmaps. Each
 * test starts from a fresh launch with an accelerometer present. The launch's own log is set aside
 * before the log is cleared, so each assertion sees only the calls its test caused.
 */
package com.alsatro.seed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsatro.seedgame.SeedGame;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * The sensor is added to the sensor manager in launch(), before the activity is built, so it
	 * exists from the activity's first start.
	 */
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	ActivityController<SeedGame> controller;
	SeedGame main;
	List<String> startUp;
	List<String> engineAtStartUp;

	@Before
	public void launch() {
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(accelerometer);
		controller = Game.launch();
		main = controller.get();
		// Start-up messages are captured here, before the clear below erases them.
		startUp = Game.log("Seed");
		engineAtStartUp = Game.engine();
		ShadowLog.clear();
	}

	@Test
	public void startUpRegistersHelpersAndStartsTheEngineUnderSeedView() {
		for (String helper : new String[] { "facebook.FacebookHelper", "googleplay.GooglePlayHelper", "googleplay.IABHelper" }) {
			// Each enabled helper logs its full class name when it is registered.
			assertTrue(helper, startUp.contains("addSdkHelper succeed:com.alsatro.sdk." + helper));
		}
		// Start-up reaches the engine as init with the activity, create, then resume twice, with
		// no surface calls yet.
		assertEquals(asList("jniInit activity", "jniOnCreate", "jniOnResume", "jniOnResume"), engineAtStartUp);
		// The game view is the content's first child and the same object as Main.seedView, and
		// Main.getActivity returns the launched activity.
		assertSame(Main.seedView, ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(main, Main.getActivity());
	}

	@Test
	public void surfaceStartsTheEngineOnceAndFramesRunUntilStop() {
		// Only the first surface creates the render thread; a later size change only resizes. A
		// surface after destroy creates a new EGL surface, then again reports ready, start and the
		// size, with the scale shown as 1.00.
		Game.surface(800, 480);
		Game.surface(1024, 600);
		Main.seedView.surfaceDestroyed(Main.seedView.getHolder());
		Game.surface(800, 480);
		assertEquals(asList("jniCreateRenderThread holder 800 480 1.00", "jniViewReady 800 480 1.00", "jniOnStart",
				"jniViewResized 800 480 1.00", "jniViewResized 1024 600 1.00", "jniViewDestroyed",
				"jniOnCreateEGLsurface holder", "jniViewReady 800 480 1.00", "jniOnStart", "jniViewResized 800 480 1.00"),
				Game.engine());

		ShadowLog.clear();
		// Each frame is one looper task after a 16 ms clock step and yields one jniOnEnterFrame.
		// Its time, read after the 16-character prefix, rises strictly.
		Game.frames(3);
		List<String> frames = Game.engine();
		assertEquals(3, frames.size());
		double last = 0;
		for (String frame : frames) {
			double time = Double.parseDouble(frame.substring("jniOnEnterFrame ".length()));
			assertTrue(frame, time > last);
			last = time;
		}

		// While the activity is stopped no task reaches the engine. After start, the next frame
		// ends with jniOnEnterFrame again.
		controller.pause().stop();
		ShadowLog.clear();
		Game.frames(3);
		assertTrue(Game.engine().isEmpty());
		controller.start();
		Game.frames(1);
		assertTrue(Game.engine().get(Game.engine().size() - 1).startsWith("jniOnEnterFrame"));
	}

	@Test
	public void swapReachesEglOnlyWhileTheSurfaceLasts() {
		final int[] calls = new int[2];
		// Replaces the view's helper before any surface exists, counting swaps and surface
		// destroys while still running the real EGL calls.
		Main.seedView.mEglHelper = new EglHelper() {
			public void swap() {
				calls[0]++;
				super.swap();
			}

			public void destroySurface() {
				calls[1]++;
				super.destroySurface();
			}
		};
		// Swaps before the surface exists and after it is destroyed never reach the helper; only
		// the middle one does. Destroying the surface destroys the EGL surface once.
		Main.seedView.swap();
		Game.surface(800, 480);
		Main.seedView.swap();
		Main.seedView.surfaceDestroyed(Main.seedView.getHolder());
		Main.seedView.swap();
		assertEquals(1, calls[0]);
		assertEquals(1, calls[1]);
	}

	@Test
	public void keysReachTheEngineOnTheTickTimeline() {
		// lastt is the tick that engine times are measured from, in uptime milliseconds. Events 16
		// and 32 ms later report 0.016 and 0.032 seconds, with 0 for down, 1 for up and 82 for the
		// menu key.
		long now = ((Main) main).lastt;
		main.dispatchKeyEvent(new KeyEvent(now, now + 16, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 0));
		main.dispatchKeyEvent(new KeyEvent(now, now + 32, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU, 0));
		assertEquals(asList("jniOnKeyEvent 0 82 0.016", "jniOnKeyEvent 1 82 0.032"), Game.engine());
	}

	@Test
	public void accelerometerFollowsItsSwitchAndTheDisplayRotation() {
		ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
		// The accelerometer is off by default. Turning it on registers the activity as a listener,
		// pause drops it and resume restores it.
		assertFalse(Main.isAccelerateUsed());
		Main.setAccelerateUsed(true);
		assertTrue(Main.isAccelerateUsed());
		assertTrue(sensors.hasListener(main));
		controller.pause();
		assertFalse(sensors.hasListener(main));
		controller.resume();
		assertTrue(sensors.hasListener(main));

		// The same reading (1, 2, 9.8) is sent under each display rotation, and the values are
		// divided by 10 and turned to match. Rotation 0 gives (x, y), 90 gives (y, -x), 180 gives
		// (-x, -y) and 270 gives (-y, x). The trailing time field is cut off before comparing.
		int[] rotations = { Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270 };
		List<String> events = new ArrayList<String>();
		for (int rotation : rotations) {
			shadowOf(main.getWindowManager().getDefaultDisplay()).setRotation(rotation);
			ShadowLog.clear();
			main.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 1f, 2f, 9.8f }).build());
			String event = Game.engine().get(0);
			events.add(event.substring(0, event.lastIndexOf(' ')));
		}
		assertEquals(asList("jniOnAccelerateEvent 0.100 0.200 0.980", "jniOnAccelerateEvent 0.200 -0.100 0.980",
				"jniOnAccelerateEvent -0.100 -0.200 0.980", "jniOnAccelerateEvent -0.200 0.100 0.980"), events);
		ShadowLog.clear();
		// The display is still at 270 from the loop. A timestamp in nanoseconds 16 ms after lastt
		// gives the event time 0.016.
		main.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 1f, 2f, 9.8f })
				.setTimestamp((((Main) main).lastt + 16) * 1000000).build());
		assertEquals(asList("jniOnAccelerateEvent -0.200 0.100 0.980 0.016"), Game.engine());

		// Once switched off, the listener is gone, and a pause and resume do not bring it back.
		Main.setAccelerateUsed(false);
		assertFalse(sensors.hasListener(main));
		controller.pause().resume();
		assertFalse(sensors.hasListener(main));
	}

	/**
	 * Clicks a button of the newest dialog, then idles the main looper so anything the click posts
	 * runs before the assertions.
	 */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dialogButtonsCallTheirLuaFunctionAndReleaseTheOther() {
		main.nativeUIAlert("Title", "Message");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Each button calls its own Lua function, and the input dialog passes the typed text. In
		// two-button dialogs the other function's ref is released with jniUnrefLuaInteger; the
		// one-button confirm releases nothing.
		main.nativeUIConfirm("Title", "Message", "OK", 11);
		press(DialogInterface.BUTTON_POSITIVE);
		main.nativeUIConfirmCancel("Title", "Message", "Yes", "No", 21, 22);
		press(DialogInterface.BUTTON_NEGATIVE);
		main.nativeUIInput("Title", "Message", "name", "Yes", "No", 31, 32);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("typed");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(asList("jniCallRegistedLuaFunction 11", "jniCallRegistedLuaFunction 22", "jniUnrefLuaInteger 21",
				"jniCallRegistedLuaFunctionWithStringParam 31 typed", "jniUnrefLuaInteger 32"), Game.engine());
		assertFalse(input.isShowing());
	}

	@Test
	public void openUrlAnswersWhetherAnActivityViewsIt() {
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Browse";
		// Only the http URL resolves to an activity. checkActivities makes starting an unresolved
		// intent fail as on a device, so openURL answers false for the unknown scheme.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/game")), browser);
		shadowOf(main.getApplication()).checkActivities(true);

		assertTrue(main.openURL("http://example.org/game"));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://example.org/game"), started.getData());
		assertFalse(main.openURL("nowhere:game"));
	}

	@Test
	public void localeAndFolders() {
		Locale.setDefault(Locale.US);
		// The locale is the language and the country joined by a hyphen.
		assertEquals("en-US", main.getLocale());
		assertEquals(main.getFilesDir().toString(), main.getDataPath());
		assertEquals(main.getCacheDir().toString(), main.getTmpDir());
		String album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "album").getPath();
		// Pictures go to an album folder under the public DCIM directory, and asking twice gives
		// the same path.
		assertEquals(album, main.getPicDir());
		assertEquals(album, main.getPicDir());
		assertEquals(main.getApplicationInfo().dataDir + "/lib", main.getNativeLibDir());
	}

	@Test
	public void bitmapsRoundTripThroughFilesAndBytes() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		// Writes two red pixels at (1, 1) and (2, 1), from offset 0 with stride 2, width 2 and
		// height 1; the rest stays blue.
		Main.bitmapSetPixels(bitmap, new int[] { Color.RED, Color.RED }, 0, 2, 1, 1, 2, 1);
		File file = new File(main.getCacheDir(), "picture.png");
		Main.saveBitmap(bitmap, "PNG", file.getPath());

		// Pure red and blue survive PNG and RGB_565 exactly, and loading by path or from the
		// file's bytes gives the same picture. An unknown config name gives null.
		Bitmap fromData = Main.loadBitmapFromData(file.getPath(), "RGB_565");
		assertEquals(4, fromData.getWidth());
		assertEquals(3, fromData.getHeight());
		assertEquals(Color.RED, fromData.getPixel(1, 1));
		assertEquals(Color.BLUE, fromData.getPixel(0, 1));
		byte[] bytes = Files.readAllBytes(file.toPath());
		Bitmap fromBytes = Main.loadBitmapFromBytes(bytes, 0, bytes.length);
		assertEquals(Color.RED, fromBytes.getPixel(2, 1));
		assertEquals(Color.BLUE, fromBytes.getPixel(3, 1));
		assertNull(Main.loadBitmapFromData(file.getPath(), "NO_SUCH_CONFIG"));
	}

	@Test
	public void textBitmapIsSizedFromTheFontMetrics() {
		// The bitmap is as wide as measureText and as tall as the font's bottom minus top, both
		// truncated to int, and the text is drawn in white. Empty text gives null.
		Bitmap text = Main.createBitmapFromText("Seed", "", 20, 0);
		Paint paint = new Paint();
		paint.setTextSize(20);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		assertEquals((int) paint.measureText("Seed"), text.getWidth());
		assertEquals((int) (metrics.bottom - metrics.top), text.getHeight());
		boolean drawn = false;
		for (int x = 0; x < text.getWidth(); x++) {
			for (int y = 0; y < text.getHeight(); y++) {
				drawn |= text.getPixel(x, y) == Color.WHITE;
			}
		}
		assertTrue(drawn);
		assertNull(Main.createBitmapFromText("", "", 20, 0));
	}
}
