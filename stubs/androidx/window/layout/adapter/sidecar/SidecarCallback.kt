// Stand-in for SidecarCompat's private extensionCallback (window 1.3.0), which the R8-merged copy of its configuration-change lambda (app/camera2/SurfaceCleanupConsumer kind 2) reads: reflection on the real SidecarCompat.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package androidx.window.layout.adapter.sidecar

/** The callback told of each new window layout, or null before one is set. */
val SidecarCompat.extensionCallback: ExtensionInterfaceCompat.ExtensionCallbackInterface?
    get() = SidecarCompat::class.java.getDeclaredField("extensionCallback").also { it.isAccessible = true }
        .get(this) as ExtensionInterfaceCompat.ExtensionCallbackInterface?
