package app.pushsettings

/**
 * Names of the entries in the "PushPreferences" file; PushPreferences fills them from string
 * resources when it is built.
 */
class PushPreferenceKeys(@Suppress("UNUSED_PARAMETER") flags: Int) {
    var systemPushPermissionGrantedKey = ""
    var channelActiveKey = ""
    var pushCampaignEnabledKey = ""
    var systemPushPermissionChangedKey = ""
    var zenvotoCalteDorGrantedKey = ""
    var pushPermissionsDeniedCountKey = ""
    var pushPermissionStateKey = ""

    /** Literal; the device id that a tenant change renews (LocaleChangeDetector.onTenantSelected). */
    var deviceId = "device_id"
}
