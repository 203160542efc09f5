package app.install

import com.talsarex.main.R

/**
 * The store an app was installed from, keyed by the installer's package name; FallbackStore when
 * the installer is unknown. storeId is the image of the store's button on the update screens.
 */
enum class StoreLinkRequest(@JvmField val packageName: String, @JvmField val storeId: Int) {
    GooglePlay("com.android.vending", R.drawable.ic_store_google_play),
    HuaweiAppGallery("com.huawei.appmarket", R.drawable.ic_store_app_gallery),
    FallbackStore("", R.drawable.ic_store_google_play)
}
