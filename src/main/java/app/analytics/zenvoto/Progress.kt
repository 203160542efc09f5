package app.analytics.zenvoto

import app.logging.Logger2

/**
 * Messages may be null as well as empty.
 */
data class Progress(val messages: List<ZenvotoInboxMessage>?) : Logger2()
