/* Stand-in for the native game, libhelloworld (C++ on Cocos2d-x, not rebuilt): it logs through
 * android.util.Log what the Java side hands the game, so a run or a test can see it. */
#include <jni.h>
#include <stdio.h>

static void logd(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "helloworld"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_obdero_platform_PlatformCard_feedReward(JNIEnv *env, jclass cls)
{
	logd(env, "feedReward");
}

JNIEXPORT void JNICALL Java_com_obdero_platform_Platform_nativeLogin(JNIEnv *env, jobject platform, jstring uid)
{
	const char *chars = (*env)->GetStringUTFChars(env, uid, NULL);
	char text[256];
	snprintf(text, sizeof text, "nativeLogin uid=%s", chars);
	(*env)->ReleaseStringUTFChars(env, uid, chars);
	logd(env, text);
}
