package device

import android.content.Context

/**
 * Device context that AppPreferences reads the install and update times through.
 */
class DeviceInfo(val context: Context, flag: Boolean)
