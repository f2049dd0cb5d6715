/* native-lib: Url.APIKey() answers the base URL of the app's server, given at build time
   (pom.xml's server.url, by default the server stand-in on this machine). */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_galvinix_ratenkhatri_Url_APIKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL);
}
