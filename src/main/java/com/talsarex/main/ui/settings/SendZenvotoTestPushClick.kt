// Missing project class, written from its callers (the settings screen's "Send Local Push" sheet and the merged SettingsEventHandler kind 0): the URL of a test push to simulate.
package com.talsarex.main.ui.settings

/**
 * Settings event carrying the URL that a locally simulated push opens.
 */
data class SendZenvotoTestPushClick(val url: String) : SettingsEvent
