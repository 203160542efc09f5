package app.ixtetor

import app.zenvoto.ZenvotoTrackerRegistry

/**
 * Same shape as ZenvotoWrapperHolder, exposing the registry as a public property.
 */
class ZenvotoWrapperProvider(val zenvotoWrapper: ZenvotoTrackerRegistry)
