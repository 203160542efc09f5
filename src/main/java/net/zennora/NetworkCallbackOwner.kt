// Missing project class, written from its callers: WifiStateReceiver's supertype as the owner of a NetworkCallbackAdapter (kind 0); no member is called through it.
package net.zennora

interface NetworkCallbackOwner
