// Stand-in for the Helpshift SDK's campaign properties: kept here and logged, never sent.
package com.helpshift.campaigns;

import java.util.HashMap;
import java.util.Map;

public class Campaigns {
	private static final Map<String, String> properties = new HashMap<String, String>();

	public static void addProperty(String key, String value) {
		properties.put(key, value);
		android.util.Log.i("Helpshift", "property " + key + " = " + value + " (" + properties.size() + " kept)");
	}
}
