/* Stand-in for the game engine's native library (libsample1), which is not rebuilt here: each
 * native method of com.alsatro.seed.Main logs its name and arguments under tag "Seed" and does
 * nothing more. */
#include "seedlog.h"

#define MAIN(name) JNIEXPORT void JNICALL Java_com_alsatro_seed_Main_##name

MAIN(jniOnStart)(JNIEnv *env, jclass cls) { seed_log(env, "jniOnStart"); }
MAIN(jniOnStop)(JNIEnv *env, jclass cls) { seed_log(env, "jniOnStop"); }
MAIN(jniInit)(JNIEnv *env, jclass cls, jobject activity) { seed_log(env, "jniInit %s", activity ? "activity" : "null"); }
MAIN(jniUninit)(JNIEnv *env, jclass cls) { seed_log(env, "jniUninit"); }
MAIN(jniCreateRenderThread)(JNIEnv *env, jclass cls, jobject sh, jint width, jint height, jfloat density)
{
	seed_log(env, "jniCreateRenderThread %s %d %d %.2f", sh ? "holder" : "null", width, height, density);
}
MAIN(jniOnCreateEGLsurface)(JNIEnv *env, jclass cls, jobject sh) { seed_log(env, "jniOnCreateEGLsurface %s", sh ? "holder" : "null"); }
MAIN(jniOnTouchEvent)(JNIEnv *env, jclass cls, jint action, jint id, jdouble t, jfloat x, jfloat y)
{
	seed_log(env, "jniOnTouchEvent %d %d %.3f %.1f %.1f", action, id, t, x, y);
}
MAIN(jniOnDestroy)(JNIEnv *env, jclass cls) { seed_log(env, "jniOnDestroy"); }
MAIN(jniOnPause)(JNIEnv *env, jclass cls) { seed_log(env, "jniOnPause"); }
MAIN(jniOnResume)(JNIEnv *env, jclass cls) { seed_log(env, "jniOnResume"); }
MAIN(jniOnGetFocus)(JNIEnv *env, jclass cls) { seed_log(env, "jniOnGetFocus"); }
MAIN(jniOnLostFocus)(JNIEnv *env, jclass cls) { seed_log(env, "jniOnLostFocus"); }
MAIN(jniOnCreate)(JNIEnv *env, jclass cls) { seed_log(env, "jniOnCreate"); }
MAIN(jniOnEnterFrame)(JNIEnv *env, jclass cls, jdouble deltaTime) { seed_log(env, "jniOnEnterFrame %.3f", deltaTime); }
MAIN(jniOnKeyEvent)(JNIEnv *env, jclass cls, jint event, jint keyCode, jdouble t)
{
	seed_log(env, "jniOnKeyEvent %d %d %.3f", event, keyCode, t);
}
MAIN(jniOnAccelerateEvent)(JNIEnv *env, jclass cls, jdouble x, jdouble y, jdouble z, jdouble t)
{
	seed_log(env, "jniOnAccelerateEvent %.3f %.3f %.3f %.3f", x, y, z, t);
}
MAIN(jniRenderDeviceReady)(JNIEnv *env, jclass cls) { seed_log(env, "jniRenderDeviceReady"); }
MAIN(jniRenderDeviceDestroyed)(JNIEnv *env, jclass cls) { seed_log(env, "jniRenderDeviceDestroyed"); }
MAIN(jniViewReady)(JNIEnv *env, jclass cls, jint width, jint height, jfloat density)
{
	seed_log(env, "jniViewReady %d %d %.2f", width, height, density);
}
MAIN(jniViewResized)(JNIEnv *env, jclass cls, jint width, jint height, jfloat density)
{
	seed_log(env, "jniViewResized %d %d %.2f", width, height, density);
}
MAIN(jniViewDestroyed)(JNIEnv *env, jclass cls) { seed_log(env, "jniViewDestroyed"); }
MAIN(jniCallRegistedLuaFunction)(JNIEnv *env, jclass cls, jint callback) { seed_log(env, "jniCallRegistedLuaFunction %d", callback); }
MAIN(jniCallRegistedLuaFunctionWithStringParam)(JNIEnv *env, jclass cls, jint function, jstring s)
{
	char buf[256];
	seed_log(env, "jniCallRegistedLuaFunctionWithStringParam %d %s", function, seed_text(env, s, buf, sizeof buf));
}
MAIN(jniUnrefLuaInteger)(JNIEnv *env, jclass cls, jint integer) { seed_log(env, "jniUnrefLuaInteger %d", integer); }
