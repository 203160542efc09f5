// Stand-in for internals of the Adjust signature library (com.adjust.sdk.sig, obfuscated names r0, d, l2, e2; not in the build), written from
// its one caller, androidx.camera.core.a0_2 (kind 11 and the r0 role, which nothing creates yet): only the called members. No signing is done
// here, so each call yields null, as with no signature library present.
package com.adjust.sdk.sig

/** A one-argument callback of the library. */
interface r0_2 {
    fun a(o: Any?): Any?
}

class d_2 {
    companion object {
        @JvmStatic
        fun a(handler: d_2, o: Any?): Any? = null
    }
}

class l2_2

object e2_2 {
    @JvmStatic
    fun a(holder: l2_2, index: Int): Any? = null
}
