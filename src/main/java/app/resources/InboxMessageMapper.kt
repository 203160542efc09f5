// Missing project class, written from its users (InboxViewModel, InboxStateProvider): turns an inbox message into its list entry.
package app.resources

import android.text.format.DateUtils
import app.inbox2.InboxMessage
import app.inbox3.InboxOverviewMessage
import inbox.InboxMessageTag
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class InboxMessageMapper(private val now: () -> Long = System::currentTimeMillis) {

    /** A message is unopened until it carries the OPENED tag. */
    fun map(message: InboxMessage): InboxOverviewMessage = InboxOverviewMessage(
        id = message.id,
        title = message.title,
        body = message.body,
        imageUrl = message.imageUrl,
        receivedAt = message.receivedAt,
        receivedSince = receivedSince(message.receivedAt),
        tags = message.tags,
        unopened = InboxMessageTag.OPENED !in message.tags,
        collapseId = message.collapseId,
    )

    /** receivedAt is in epoch seconds; the text is the platform's localized day span ("Today", "Yesterday", "3 days ago"). */
    fun receivedSince(receivedAt: Long): ReceivedSince {
        val nowMillis = now()
        val zone = ZoneId.systemDefault()
        val days = ChronoUnit.DAYS.between(
            Instant.ofEpochSecond(receivedAt).atZone(zone).toLocalDate(),
            LocalDate.ofInstant(Instant.ofEpochMilli(nowMillis), zone),
        )
        val type = when {
            days <= 0 -> ReceivedType.TODAY
            days == 1L -> ReceivedType.YESTERDAY
            else -> ReceivedType.DAYS_AGO
        }
        val text = DateUtils.getRelativeTimeSpanString(receivedAt * 1000, nowMillis, DateUtils.DAY_IN_MILLIS).toString()
        return ReceivedSince(type, text)
    }
}
