/*
 * Holds the full content of one inbox message, with optional legal text, image and action list.
 */
package app.inbox3

import app.inbox2.ConfigurationAction

data class InboxDetailMessage(
    val id: String,
    val title: String,
    val body: String,
    val dateReceived: String,
    val legalText: String?,
    val imageUrl: String?,
    val actions: List<ConfigurationAction>?
)
