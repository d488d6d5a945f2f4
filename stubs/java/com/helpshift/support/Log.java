// Stand-in for the Helpshift SDK's logger: hands on to android.util.Log.
package com.helpshift.support;

public class Log {
	public static void e(String tag, String message, Throwable throwable) {
		android.util.Log.e(tag, message, throwable);
	}
}
