/*
 * Stand-in for the app's own native library behind io.android.kernel.SuperJNI.
 * The real library asks the licence server, which can't be had here; this one
 * always refuses, with a text of its own.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_io_android_kernel_SuperJNI_isExpire(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "Licence check refused: the licence server can't be reached, so this account can't be confirmed.");
}
