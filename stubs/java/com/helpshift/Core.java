// Stand-in for the Helpshift SDK's Core: registers the provider and keeps the install that
// Support needs. No request reaches a service.
package com.helpshift;

import android.app.Application;

import com.helpshift.exceptions.InstallException;

public class Core {
	private static All provider;
	private static Application installedApp;

	public static void init(All provider) {
		Core.provider = provider;
	}

	public static void install(Application application, String apiKey, String domainName, String appId,
			InstallConfig installConfig) throws InstallException {
		if (provider == null) {
			throw new InstallException("install called before init");
		}
		for (String credential : new String[] { apiKey, domainName, appId }) {
			if (credential == null || credential.isEmpty()) {
				throw new InstallException("apiKey, domainName and appId are all needed");
			}
		}
		installedApp = application;
		android.util.Log.i("Helpshift", "installed for " + domainName + " app " + appId);
	}

	public static boolean isInstalled() {
		return installedApp != null;
	}
}
