/* Stand-in for the app's native library libabc.so (not in the first commit), built by tools/prepare-android.sh.
 * com.talsarex.secure.JNIWrapper reads three string arrays from it (the per-variant Adjust app tokens). The
 * tokens are not in the first commit, so each array holds one empty string: Adjust then refuses to start. */
#include <jni.h>

static jobjectArray one_empty(JNIEnv *env) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    return (*env)->NewObjectArray(env, 1, string_class, (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jobjectArray JNICALL Java_com_talsarex_secure_JNIWrapper_ll(JNIEnv *env, jobject self) { return one_empty(env); }
JNIEXPORT jobjectArray JNICALL Java_com_talsarex_secure_JNIWrapper_mm(JNIEnv *env, jobject self) { return one_empty(env); }
JNIEXPORT jobjectArray JNICALL Java_com_talsarex_secure_JNIWrapper_nn(JNIEnv *env, jobject self) { return one_empty(env); }
