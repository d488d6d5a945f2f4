/*
 * Installs the Helpshift SDK when the application is created, then offers two calls: opening the
 * support conversation screen and adding a key/value user property for campaigns. An
 * InstallException is only logged under the "Seed" tag, so application start-up carries on either
 * way.
 */
package com.alsatro.sdk.helpshift;

import android.app.Application;

import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.campaigns.Campaigns;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.Log;
import com.helpshift.support.Support;
import com.alsatro.sdk.AbsSdkHelper;

import java.util.HashMap;
import java.util.Map;

public final class HelpshiftHelper extends AbsSdkHelper{

	final String TAG = "Seed";
	
	@Override
	public void onApplicationCreate(Application application) {
		Map<String,Object> configMap = new HashMap<String,Object>();
	    InstallConfig installConfig = new InstallConfig.Builder()
			.build();
	    // Core.init registers the All provider and has to run before Core.install.
	    Core.init(All.getInstance());
	    try {
			Core.install(application, "YOUR_API_KEY", "YOUR_DOMAIN_NAME", "YOUR_APP_ID", installConfig);
		} catch (InstallException e) {
			//Handle install errors
			Log.e(TAG, "invalid install credentials : ", e);
		}
	}

	public void showConversation(){
		Support.showConversation(activity);
	}
	
	public void addUserProperty(String key, String value){
		Campaigns.addProperty(key, value);
	}
	
}
