package app.install

/**
 * The store an app was installed from, keyed by the installer's package name; FallbackStore when
 * the installer is unknown.
 */
enum class StoreLinkRequest(@JvmField val packageName: String) {
    GooglePlay("com.android.vending"),
    HuaweiAppGallery("com.huawei.appmarket"),
    FallbackStore("")
}
