/*
 * Application subclass that passes the base-context attach and create events to SdkHelperManager
 * after the framework has handled them. It also exposes BuildConfig identifiers through static
 * getters that return strings.
 */
package com.alsatro.seedgame;

import android.app.Application;
import android.content.Context;

import com.alsatro.sdk.SdkHelperManager;
import com.selvaza.poolpro.BuildConfig;

public class SeedGameApplication extends Application {

	@Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super has stored the base context, and before onCreate, so the manager sees
        // the context before onApplicationCreate.
        SdkHelperManager.getInstance().onApplicationAttachBaseContext(this, base);
    }
    
	@Override
    public void onCreate() {
        super.onCreate();
        // Called after the framework's onCreate.
        SdkHelperManager.getInstance().onApplicationCreate(this);
    }
    
    /**
     * Build identifiers come from BuildConfig and are returned as strings; getBuild converts its
     * number to text.
     */
    public static String getFlavor() {
        return BuildConfig.FLAVOR;
    }

    public static String getChannel() {
        return BuildConfig.CHANNEL;
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getBuild() {
        return Integer.toString(BuildConfig.VERSION_CODE);
    }
    
    public static String getSubChannel() {
    	return BuildConfig.SUB_CHANNEL;
    }
    
}
