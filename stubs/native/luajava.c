/* Stand-in for the Lua VM's bridge library (libluajava), which is not rebuilt here: a proxy call
 * logs its reference and method name under tag "Seed" and answers as an identity Lua function
 * would, with the first argument, or null when there is none. Reference -2, Lua's LUA_NOREF, holds
 * no function, so a call to it raises Lua's "attempt to call a nil value" as a RuntimeException. */
#include "seedlog.h"

JNIEXPORT jobject JNICALL Java_com_alsatro_luajava_ProxyObject_invokeProxyFunction(JNIEnv *env, jclass cls,
		jint refs, jobject proxy, jstring name, jobjectArray args)
{
	char buf[256];
	seed_log(env, "invokeProxyFunction %d %s", refs, seed_text(env, name, buf, sizeof buf));
	if (refs == -2) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), "attempt to call a nil value");
		return NULL;
	}
	if (args == NULL || (*env)->GetArrayLength(env, args) == 0)
		return NULL;
	return (*env)->GetObjectArrayElement(env, args, 0);
}
