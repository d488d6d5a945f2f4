// Stand-in for the Helpshift SDK's support screens: no conversation service is reached, the
// opening is logged.
package com.helpshift.support;

import android.app.Activity;

import com.helpshift.Core;

public class Support {
	public static void showConversation(Activity activity) {
		if (!Core.isInstalled()) {
			android.util.Log.e("Helpshift", "showConversation refused: Core.install has not succeeded");
			return;
		}
		android.util.Log.i("Helpshift", "conversation opened for " + activity);
	}
}
