// Stand-in for the com.zenvoto SDK's inbox result (its servers can't be had): the fetched inbox and its messages, as DispatchAction kind 13 reads them.
package app.events

import app.inbox2.ConfigurationAction

class RemoteInbox(val messages: List<RemoteMessage>)

class RemoteMessage(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val updatedAt: Long?,
    val expiresAt: Long?,
    val tags: List<String>?,
    val properties: Map<String, Any>?,
    val actions: List<ConfigurationAction>?
)
