package com.alsatro.seedgame;

import android.app.Application;
import android.content.Context;

import com.alsatro.sdk.SdkHelperManager;

/**
 * Application hook that gives the SDK manager the earliest context and creation callbacks.
 */
public class SeedGameApplication extends Application {

	@Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached, so the manager receives a usable context.
        SdkHelperManager.getInstance().onApplicationAttachBaseContext(this, base);
    }
    
	@Override
    public void onCreate() {
        super.onCreate();
        SdkHelperManager.getInstance().onApplicationCreate(this);
    }
    
    /**
     * Build identifiers are fixed constants returned as strings; getBuild converts its number to
     * text.
     */
    public static String getFlavor() {
        return "devChannelGooglePlay";
    }

    public static String getChannel() {
        return "GOOGLEPLAY";
    }

    public static String getVersion() {
        return "2.3.6";
    }

    public static String getBuild() {
        return Integer.toString(43);
    }
    
    public static String getSubChannel() {
    	return "0";
    }
    
}
