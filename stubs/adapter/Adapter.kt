// Stand-in for media3's AudioDeviceInfoApi23 (package-private in the library): the device audio is routed to, or null for the default route.
package adapter

import android.media.AudioDeviceInfo

class Adapter(@JvmField val audioDeviceInfo: AudioDeviceInfo?)
