package app.install

import android.content.Context
import android.content.Intent
import android.net.Uri

// Missing project class, written from its callers (AppStoreLauncher and ForcedUpdateViewModel hold it as openAppStoreUseCase):
// opens this app's page in the store it was installed from (InstallerResolver), the web listing when that store is unknown.
class AppStoreLinks(private val context: Context, private val installerResolver: InstallerResolver) {

    val link: String
        get() = when (installerResolver.resolve()) {
            StoreLinkRequest.GooglePlay -> "market://details?id=${context.packageName}"
            StoreLinkRequest.HuaweiAppGallery -> "appmarket://details?id=${context.packageName}"
            StoreLinkRequest.FallbackStore -> "https://play.google.com/store/apps/details?id=${context.packageName}"
        }

    operator fun invoke() {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
