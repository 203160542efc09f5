/*
 * A MessageResult holding a nullable list of inbox messages.
 */
package app.analytics.zenvoto


data class Progress(val messages: List<ZenvotoInboxMessage>?) : MessageResult()
