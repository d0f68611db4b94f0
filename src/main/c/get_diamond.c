/*
 * The app's native library get-diamond: SplashActivity.getAdsApi() gives the URL of the remote
 * ads config. The URL is a setting, the system property "ads.api.url"; unset, it is empty.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_example_getdailydiamondtips_activity_SplashActivity_getAdsApi(JNIEnv *env, jobject thiz) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "ads.api.url");
    jstring fallback = (*env)->NewStringUTF(env, "");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key, fallback);
}
