// Stand-in for the Zenvoto SDK's mapped push notification.
package notification

class NotificationData(
    val image: String?,
    val iconImageUrl: String?,
    val style: String?,
    val title: String?,
    val body: String?,
    val channelId: String?,
    val campaignId: String?,
    val sid: String,
    val smallIconResourceId: Int,
    val colorResourceId: Int,
    val collapseId: String,
    val operation: String,
    val actions: String?,
    val defaultAction: String?,
    val inapp: String?,
    val rootParams: Map<String, String>,
    val u: String,
    val messageId: String,
)
