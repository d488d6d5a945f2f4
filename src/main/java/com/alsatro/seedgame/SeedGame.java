/*
 * Extends Main and forwards each activity lifecycle callback, activity result and new intent to
 * the SdkHelperManager singleton, and looks up SDK helpers by type string. The order differs by
 * callback. onCreate, onActivityResult and onNewIntent notify the manager before calling super.
 * onStart, onResume, onPause, onStop and onDestroy call super first.
 */
package com.alsatro.seedgame;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alsatro.sdk.AbsSdkHelper;
import com.alsatro.sdk.ILuaCall;
import com.alsatro.sdk.SdkHelperManager;
import com.alsatro.seed.Main;

public class SeedGame extends Main implements ILuaCall {
    
    @Override
    public void onCreate(Bundle paramBundle) {
        // The manager receives the bundle and this activity before Main's onCreate runs, so SDK
        // setup comes ahead of the base activity's own setup.
        SdkHelperManager.getInstance().onCreate(paramBundle,this);        
        super.onCreate(paramBundle);
    }       

	@Override
    public void onStart(){
        super.onStart();
        Log.i("Seed", "onStart");
        SdkHelperManager.getInstance().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Seed", "onResume");
        SdkHelperManager.getInstance().onResume();        
    }

    @Override
    public void onPause(){
        super.onPause();
        SdkHelperManager.getInstance().onPause();
    }
    
    @Override
    public void onStop(){
        super.onStop();
        SdkHelperManager.getInstance().onStop();
    }
    
    
    @Override
    public void onDestroy(){
        // The manager is told last, after Main has run its own teardown.
        super.onDestroy();
        SdkHelperManager.getInstance().onDestroy();        
    }
    
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // Result codes go to the SDK helpers first, then on to Main.
        SdkHelperManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent){
        Log.i("Seed", "onNewIntent");
        SdkHelperManager.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }
    
    /**
     * Returns whatever helper the manager holds for the type string; the lookup rules live in
     * SdkHelperManager.
     */
    public AbsSdkHelper getSdkHelper(String type){
        return SdkHelperManager.getInstance().getSdkHelper(type);
    }
    
    public boolean isUseSdk(String type) {
        return SdkHelperManager.getInstance().isUseSdk(type);
    }
    
}
