/*
 * The native library "keys" that utils/Constants loads: hands it the server's base URL and key,
 * build settings in the pom, in the Base64 form that Constants decodes. build/android.sh compiles
 * it with MAIN_URL and MAIN_AUTH defined.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_melbeza_LottoStock_utils_Constants_getMain(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, MAIN_URL);
}

JNIEXPORT jstring JNICALL Java_com_melbeza_LottoStock_utils_Constants_getMainAuth(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, MAIN_AUTH);
}
