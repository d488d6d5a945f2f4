/*
 * Declares the callbacks that SdkHelperManager implements and passes to each registered helper:
 * application attach and create, the activity steps from create to destroy and restart, activity
 * results, key presses, new intents, saved state, configuration changes and permission results.
 */
package com.alsatro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface ISdkLifeCycle {
    void onApplicationAttachBaseContext(final Application app, Context base);
    void onApplicationCreate(final Application app);
    void onCreate(Bundle savedInstanceState, Activity activity);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onRestart();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    boolean onKeyDown(int keyCode, KeyEvent event);
    void onNewIntent(Intent intent);
    void handleIntent(Intent intent);
    void onSaveInstanceState(Bundle outState);
    void onConfigurationChanged(Configuration newConfig);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
