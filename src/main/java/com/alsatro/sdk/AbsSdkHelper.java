package com.alsatro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Base of every SDK helper: each lifecycle call does nothing unless a helper overrides it.
 * SdkHelperManager creates helpers through the public no-argument constructor.
 */
public abstract class AbsSdkHelper implements ISdkLifeCycle {

    /**
     * The activity that onCreate was given, for helpers that open SDK screens.
     */
    protected Activity activity;

    @Override
    public void onApplicationAttachBaseContext(Application app, Context base) {
    }

    @Override
    public void onApplicationCreate(Application app) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        // Overrides of onCreate must call super, or activity stays null; SdkHelperManagerTest
        // expects every registered helper to hold the launched game here.
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // False leaves the key unclaimed by this helper, in line with the do-nothing default of
        // every other call.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
