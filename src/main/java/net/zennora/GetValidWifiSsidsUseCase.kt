// Missing project class, written from its callers: WifiStateReceiver takes it as a constructor argument (ServiceFactory binding 121) and calls nothing on it.
package net.zennora

class GetValidWifiSsidsUseCase
