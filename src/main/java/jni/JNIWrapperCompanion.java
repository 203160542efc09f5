package jni;

/**
 * Companion of com.talsarex.secure.JNIWrapper; nothing calls a member of it.
 */
public final class JNIWrapperCompanion {
}
