/*
 * Keeps at most one helper object per SDK kind and passes each Android lifecycle callback on to
 * every registered helper. When onApplicationCreate runs, initAllSDKHelper reads boolean flags
 * from the generated BuildConfig class and creates the matching helper classes by reflection. It
 * stores them in a static map keyed by enum constant, and the other callbacks then walk that map.
 * Code outside the class reaches a helper through getInstance and getSdkHelper, naming it with a
 * string that must match an enum constant regardless of case.
 */
package com.alsatro.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.selvaza.poolpro.BuildConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class SdkHelperManager implements ISdkLifeCycle {    //life cycle of java/android

    /**
     * Log tag used for the lookup and registration messages in this class.
     */
    public static final String TAG = "Seed";

    /**
     * Keys for the helper map; string names passed to the lookup methods are upper-cased and
     * matched against these constants with valueOf.
     */
    public enum SdkHelperName {
        TALKINGDATA,    //run talkingData stuff
        JPUSH,          //run JPush stuff
        XIAOMI,         //run xiaomi stuff
        GOOGLE_ANALYTICS,  //run google analysis stuff
        UC,
        BUGLY,           //run bugly stuff
        QUICK,           //on QUICK SDK stuff
        VIVO,            //on vivo stuff
        COOLPAD,         //run  coopad stuff
        WXPAYMENT,       //run wechat payment stuff
        WXSHARE,         //run wechat share stuff
        MZ,              //run MeiZu stuff
        HUAWEI,          //run huawei stuff
        BAIDU,           //run baidu stuff
        YYB,             //run yyb stuff
        QIHU,            //run qihu stuff
        OPPO,            //run oppo stuff
        LOGIN,            //run login stuff
        LENOVO,          //run lenovo stuff
        AMIGO,           //run amigo stuff
        U8,              //run u8 stuff
        WXLOGIN,         //on wxLogin stuff
        PAILEDISDK,      //on pailediSDK stuff
        GOOGLEPLAY,      //run google play stuff
        GOOGLEIAB,       //run google iab stuff
        FACEBOOK,        //run facebook stuff
    }

    /**
     * Created eagerly when the class loads; the private constructor means this is the only
     * instance.
     */
    private static SdkHelperManager instance = new SdkHelperManager();
    /**
     * Static map shared by every access path; walks over it follow HashMap order, not the enum's
     * declaration order, so helpers receive each callback in no fixed order.
     */
    private static HashMap<SdkHelperName, AbsSdkHelper> sdkHelpers = new HashMap<>();

    private SdkHelperManager() {

    }

    public static final SdkHelperManager getInstance() {
        return instance;
    }

    /**
     * "bugly" and "Bugly" both resolve to BUGLY; the result is null if the name matches no
     * constant, if the name is null (the exception is caught), or if that helper was never added.
     */
    public AbsSdkHelper getSdkHelper(final String sdkHelperName) {
        try {
            Log.d(TAG, "getSdkHelper: " + sdkHelperName);
            SdkHelperName type = SdkHelperName.valueOf(sdkHelperName.toUpperCase(Locale.ROOT));
            return sdkHelpers.get(type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isUseSdk(final String sdkHelperName) {   // true if the named sdk helper has been added
        // Unlike getSdkHelper, an unknown name is not caught here, so valueOf throws
        // IllegalArgumentException to the caller.
        SdkHelperName type = SdkHelperName.valueOf(sdkHelperName.toUpperCase(Locale.ROOT));
        if (sdkHelpers.containsKey(type)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean addSdkHelperByClass(String sdkHelperName, String strSdkHelperClass) {
        // The name is converted before the try block of the overload below, so an unknown name
        // throws instead of returning false.
        return addSdkHelperByClass(SdkHelperName.valueOf(sdkHelperName.toUpperCase(Locale.ROOT)), strSdkHelperClass);
    }

    public boolean addSdkHelperByClass(SdkHelperName sdkHelperName, String strSdkHelperClass) {
        try {
            // The class needs a no-argument constructor that newInstance can reach and must extend
            // AbsSdkHelper; a missing class, a failing constructor or a wrong type lands in the
            // catch block and leaves the map unchanged.
            Class<?> clsSdkHelperClass = Class.forName(strSdkHelperClass);
            AbsSdkHelper sdkHelper = (AbsSdkHelper)clsSdkHelperClass.newInstance();
            // A second add under the same name replaces the earlier helper, which then stops
            // receiving callbacks from this manager.
            sdkHelpers.put(sdkHelperName, sdkHelper);
            Log.d(TAG, "addSdkHelper succeed:" + strSdkHelperClass);
            return true;
        } catch (Exception e) {
            Log.d(TAG, "addSdkHelper failed:" + strSdkHelperClass);
            e.printStackTrace();
            return false;
        }
    }

    boolean checkBuildConfig(Application app, String field) {
        try {
            Class<?> clazzBuildConfig = BuildConfig.class;
            // getField finds only public fields, and getBoolean works only on a boolean field; a
            // missing flag or a flag of another type throws, and the catch turns that into false,
            // so that SDK is left out.
            Field fld = clazzBuildConfig.getField(field);
            // For a static field the object argument is ignored, so passing the Class object reads
            // the static value.
            return fld.getBoolean(clazzBuildConfig);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each flag that reads true registers one helper class; the map used is the static field, and
     * helpers are added in the order written here.
     */
    public void initAllSDKHelper(HashMap<SdkHelperName, AbsSdkHelper> sdkHelpers, Application app) {
        if (checkBuildConfig(app, "USE_GOOGLE_ANALYTICS"))
            addSdkHelperByClass(SdkHelperName.GOOGLE_ANALYTICS, "com.alsatro.sdk.google.ga.GoogleAnalysisHelper");

        if (checkBuildConfig(app, "USE_BUGLY"))
            addSdkHelperByClass(SdkHelperName.BUGLY, "com.alsatro.sdk.tencent.bugly.BuglyHelper");

        if (checkBuildConfig(app, "USE_TALKINGDATA"))
            addSdkHelperByClass(SdkHelperName.TALKINGDATA, "com.alsatro.sdk.talkingData.TalkingDataHelper");

        if (checkBuildConfig(app, "USE_UC"))
            addSdkHelperByClass(SdkHelperName.UC, "com.alsatro.sdk.uc.UcSDKHelper");

        if (checkBuildConfig(app, "USE_XIAOMI"))
            addSdkHelperByClass(SdkHelperName.XIAOMI, "com.alsatro.sdk.xiaomi.XiaomiSDKHelper");

        if (checkBuildConfig(app, "USE_QUICK"))
            addSdkHelperByClass(SdkHelperName.QUICK, "com.alsatro.sdk.quick.QuickHelper");

        if (checkBuildConfig(app, "USE_VIVO"))
            addSdkHelperByClass(SdkHelperName.VIVO, "com.alsatro.sdk.vivo.VivoHelper");

        if (checkBuildConfig(app, "USE_COOLPAD"))
            addSdkHelperByClass(SdkHelperName.COOLPAD, "com.alsatro.sdk.coolpad.CoolpadHelper");

        if (checkBuildConfig(app, "USE_MZ"))
            addSdkHelperByClass(SdkHelperName.MZ, "com.alsatro.sdk.mz.MZHelper");

        if (checkBuildConfig(app, "USE_WXPAYMENT"))
            addSdkHelperByClass(SdkHelperName.WXPAYMENT, "com.alsatro.sdk.wechat.WechatPaymentHelper");

        if (checkBuildConfig(app, "USE_WXSHARE"))
            addSdkHelperByClass(SdkHelperName.WXSHARE, "com.alsatro.sdk.wechat.WXShareHelper");

        if (checkBuildConfig(app, "USE_HUAWEI"))
            addSdkHelperByClass(SdkHelperName.HUAWEI, "com.alsatro.sdk.huawei.HuaWeiHelper");

        if (checkBuildConfig(app, "USE_BAIDU"))
            addSdkHelperByClass(SdkHelperName.BAIDU, "com.alsatro.sdk.baidu.BaiduHelper");

        if (checkBuildConfig(app, "USE_QIHU"))
            addSdkHelperByClass(SdkHelperName.QIHU, "com.alsatro.sdk.qihu.QihuHelper");

        if (checkBuildConfig(app, "USE_YYB"))
            addSdkHelperByClass(SdkHelperName.YYB, "com.alsatro.sdk.yyb.YYBHelper");

        if (checkBuildConfig(app, "USE_OPPO"))
            addSdkHelperByClass(SdkHelperName.OPPO, "com.alsatro.sdk.oppo.OppoHelper");

        if (checkBuildConfig(app, "USE_LENOVO"))
            addSdkHelperByClass(SdkHelperName.LENOVO, "com.alsatro.sdk.lenovo.LenovoHelper");

        if (checkBuildConfig(app, "USE_AMIGO"))
            addSdkHelperByClass(SdkHelperName.AMIGO, "com.alsatro.sdk.amigo.AmigoHelper");

        if (checkBuildConfig(app, "USE_JPUSH"))
            addSdkHelperByClass(SdkHelperName.JPUSH, "com.alsatro.sdk.jpush.JPushHelper");

        if (checkBuildConfig(app, "USE_U8"))
            addSdkHelperByClass(SdkHelperName.U8, "com.alsatro.sdk.u8.U8SDKHelper");

        if (checkBuildConfig(app, "USE_WXLOGIN"))
            addSdkHelperByClass(SdkHelperName.WXLOGIN, "com.alsatro.sdk.wechat.WechatLoginHelper");

        if (checkBuildConfig(app, "USE_PAILEDISDK"))
            addSdkHelperByClass(SdkHelperName.PAILEDISDK, "com.alsatro.sdk.pailedisdk.PailediSDKHelper");

        if (checkBuildConfig(app, "USE_GOOGLEPLAY"))
            addSdkHelperByClass(SdkHelperName.GOOGLEPLAY, "com.alsatro.sdk.googleplay.GooglePlayHelper");

        if (checkBuildConfig(app, "USE_GOOGLEIAB"))
            addSdkHelperByClass(SdkHelperName.GOOGLEIAB, "com.alsatro.sdk.googleplay.IABHelper");

        if (checkBuildConfig(app, "USE_FACEBOOK"))
            addSdkHelperByClass(SdkHelperName.FACEBOOK, "com.alsatro.sdk.facebook.FacebookHelper");
    }

    @Override
    public void onApplicationAttachBaseContext(Application app, Context base) {
        // Helpers from initAllSDKHelper exist only after onApplicationCreate has run, so if this
        // runs first it reaches only helpers added earlier through addSdkHelperByClass.
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onApplicationAttachBaseContext(app, base);
        }
    }

    @Override
    public void onApplicationCreate(Application app) {
        // Registration happens here, just before the create callbacks; if this method runs again,
        // every enabled helper is built again and replaces the old one.
        initAllSDKHelper(sdkHelpers, app);
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onApplicationCreate(app);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        // A helper that adds a new key to the map during any of these loops changes the HashMap
        // while it is being walked, and the iterator then throws ConcurrentModificationException.
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onCreate(savedInstanceState, activity);
        }
    }

    @Override
    public void onStart() {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onStart();
        }
    }

    @Override
    public void onResume() {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onResume();
        }
    }

    @Override
    public void onPause() {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onPause();
        }
    }

    @Override
    public void onStop() {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onStop();
        }
    }

    @Override
    public void onDestroy() {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onDestroy();
        }
    }

    @Override
    public void onRestart() {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onRestart();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            // Each helper's return value is ignored.
            entry.getValue().onKeyDown(keyCode, event);
        }
        // Always reports the key as not handled, whatever the helpers return.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onNewIntent(intent);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().handleIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Iterator<Map.Entry<SdkHelperName, AbsSdkHelper>> iter = sdkHelpers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<SdkHelperName, AbsSdkHelper> entry = iter.next();
            entry.getValue().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
