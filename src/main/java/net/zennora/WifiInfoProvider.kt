package net.zennora

/** The valid-Wi-Fi-SSIDs use case (app graph binding 121), as the in-store detection injector names it. */
typealias WifiInfoProvider = GetValidWifiSsidsUseCase
