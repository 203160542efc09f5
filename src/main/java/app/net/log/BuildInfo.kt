// WifiStateReceiver's name for the device facts holder (DeviceInfo in the same package).
package app.net.log

typealias BuildInfo = DeviceInfo
