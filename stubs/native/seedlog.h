/* Stand-in support for the native libraries: writes a line to android.util.Log under tag "Seed".
 * printf from a library never reaches the test output; a call back into Java does. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void seed_log(JNIEnv *env, const char *fmt, ...)
{
	char msg[512];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(msg, sizeof msg, fmt, ap);
	va_end(ap);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "Seed"), (*env)->NewStringUTF(env, msg));
}

/* Copies a Java string into buf, "null" for none. */
static const char *seed_text(JNIEnv *env, jstring s, char *buf, size_t n)
{
	if (s == NULL)
		return "null";
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, n, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return buf;
}
