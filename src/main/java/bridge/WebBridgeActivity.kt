package bridge

/**
 * Marks the activity that hosts the Capacitor bridge: only such an activity may start the bridge,
 * and the bridge follows only its lifecycle.
 */
interface WebBridgeActivity
