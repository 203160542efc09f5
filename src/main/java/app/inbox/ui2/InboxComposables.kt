package app.inbox.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.inbox3.InboxOverviewMessage as InboxListMessage

// Delete icon without a content description.
val deleteIconContent: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.Filled.Delete,
    contentDescription = null,
  )
}

// Stable list key for an inbox message.
val inboxMessageKey: (Int, InboxListMessage) -> Any = { _, message -> message.hashCode() }
