// Missing project class, written from its callers: NoPermissionActivity builds one per feature from two string resources, NoPermissionContent hands it on, and PermissionScreens' close confirmation reads titleId and messageId.
package permissiondescription

import androidx.annotation.StringRes

/** The close-confirmation dialog's title and message; 0 for a feature that has none. */
data class CloseDialogDescription(
    @StringRes val titleId: Int,
    @StringRes val messageId: Int,
)
