// Reflection stand-in for a private library member that app/camera3/OpTask kind 1 (its copied Firebase library-version factory) calls:
// FirebaseCommonRegistrar.safeValue (firebase-common 21.0.0), which makes a version value safe for the user-agent string.
package com.google.firebase

object FirebaseCommonRegistrarAccess {
    private val safeValue = FirebaseCommonRegistrar::class.java.getDeclaredMethod("safeValue", String::class.java).apply { isAccessible = true }

    @JvmStatic
    fun safeValue(value: String): String = safeValue.invoke(null, value) as String
}
