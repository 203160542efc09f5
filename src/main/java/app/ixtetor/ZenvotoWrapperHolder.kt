package app.ixtetor

import app.zenvoto.ZenvotoTrackerRegistry

/**
 * Holds the registry reference only and fetches no tracker at construction.
 */
class ZenvotoWrapperHolder(val zenvotoWrapper: ZenvotoTrackerRegistry)
