// ConnectionStatusViewModel's name for the in-store status that WifiStateReceiver keeps (StoreStatus).
package app.store

typealias StoreState = StoreStatus
