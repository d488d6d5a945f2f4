/*
 * Checks that SDK helpers are found by name in any case and hold the activity, and that unknown
 * names and unloadable classes are rejected. It also checks that activity lifecycle calls reach
 * the native engine and every registered helper in order. Helpers are reached through
 * SdkHelperManager.getInstance, so a helper added before launch is the one the game later calls.
 */
package com.alsatro.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alsatro.sdk.facebook.FacebookHelper;
import com.alsatro.sdk.googleplay.GooglePlayHelper;
import com.alsatro.sdk.helpshift.HelpshiftHelper;
import com.alsatro.seed.Game;
import com.alsatro.seedgame.SeedGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkHelperManagerTest {
	/** A helper that notes the lifecycle calls it gets. */
	public static class Recorder extends AbsSdkHelper {
		/**
		 * The list is static because the manager builds the helper itself from its class name,
		 * which leaves the test no instance to read. Tests clear it before recording.
		 */
		static List<String> calls = new ArrayList<String>();

		public void onPause() { calls.add("onPause"); }
		public void onResume() { calls.add("onResume"); }
		public void onStop() { calls.add("onStop"); }
		public void onDestroy() { calls.add("onDestroy"); }
		public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult " + requestCode); }
		public void onNewIntent(Intent intent) { calls.add("onNewIntent " + intent.getAction()); }
	}

	@Test
	public void helpersAreFoundByNameInAnyCase() {
		SeedGame game = Game.launch().get();
		ILuaCall lua = game;
		assertTrue(lua.getSdkHelper("facebook") instanceof FacebookHelper);
		assertTrue(game.getSdkHelper("GooglePlay") instanceof GooglePlayHelper);
		// Valid names and registered helpers differ: googleiab and bugly are both valid names, but
		// only googleiab was registered at launch, so bugly answers false.
		assertTrue(game.isUseSdk("googleiab"));
		assertFalse(game.isUseSdk("BUGLY"));
		// An unknown name gives null from getSdkHelper, but an IllegalArgumentException from
		// isUseSdk and from addSdkHelperByClass.
		assertNull(lua.getSdkHelper("nope"));
		assertThrows(IllegalArgumentException.class, () -> game.isUseSdk("nope"));
		for (String name : new String[] { "FACEBOOK", "GOOGLEPLAY", "GOOGLEIAB" }) {
			// Each registered helper kept the activity that its onCreate received.
			assertSame(game, game.getSdkHelper(name).activity);
		}

		SdkHelperManager sdk = SdkHelperManager.getInstance();
		// A class that cannot be loaded makes the add answer false and leaves the name unused.
		assertFalse(sdk.addSdkHelperByClass(SdkHelperManager.SdkHelperName.BUGLY, "com.alsatro.sdk.NoSuchHelper"));
		assertFalse(game.isUseSdk("bugly"));
		assertThrows(IllegalArgumentException.class, () -> sdk.addSdkHelperByClass("nope", FacebookHelper.class.getName()));
	}

	@Test
	public void lifecycleReachesTheEngineAndEveryHelper() {
		// The Recorder is registered before launch, so it sees onCreate and holds the activity, as
		// the next assertion checks.
		SdkHelperManager.getInstance().addSdkHelperByClass("login", Recorder.class.getName());
		ActivityController<SeedGame> controller = Game.launch();
		SeedGame game = controller.get();
		assertSame(game, SdkHelperManager.getInstance().getSdkHelper("login").activity);
		// Logs and recordings are cleared after launch, so only the calls caused below are
		// compared.
		ShadowLog.clear();
		Recorder.calls.clear();

		controller.pause().resume().windowFocusChanged(false).windowFocusChanged(true);
		Intent request = new Intent("pick");
		game.startActivityForResult(request, 7);
		shadowOf(game).receiveResult(request, Activity.RESULT_OK, new Intent());
		controller.newIntent(new Intent("open"));
		controller.pause().stop().destroy();
		// Focus changes reach only the engine, as lost and get focus. The activity result and the
		// new intent reach only the helpers, with request code 7 and action open. Destroy ends the
		// engine with jniUninit after jniOnDestroy.
		assertEquals(asList("jniOnPause", "jniOnResume", "jniOnLostFocus", "jniOnGetFocus", "jniOnPause", "jniOnStop",
				"jniOnDestroy", "jniUninit"), Game.engine());
		assertEquals(asList("onPause", "onResume", "onActivityResult 7", "onNewIntent open", "onPause", "onStop",
				"onDestroy"), Recorder.calls);
	}

	@Test
	public void helpshiftInstallsOpensAConversationAndKeepsProperties() {
		SeedGame game = Game.launch().get();
		HelpshiftHelper helper = new HelpshiftHelper();
		helper.onApplicationCreate(RuntimeEnvironment.getApplication());
		helper.onCreate(null, game);
		helper.showConversation();
		helper.addUserProperty("level", "7");
		// The install line reports the helper's configured domain and app id. The property line
		// counts the properties kept, 1 after the first.
		assertEquals(asList("installed for YOUR_DOMAIN_NAME app YOUR_APP_ID", "conversation opened for " + game,
				"property level = 7 (1 kept)"), Game.log("Helpshift"));
	}
}
