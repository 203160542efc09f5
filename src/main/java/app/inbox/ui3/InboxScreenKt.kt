@file:JvmName("InboxScreenKt")

package app.inbox.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.talsarex.main.R
import app.error.ErrorScreen
import app.error.TextSpec
import app.inbox.ui.InboxDefaults
import app.textselection.InboxPageView
import app.tracking.TrackingLocals
import app.theme2.TypographyStyles

@Composable
fun showUnreadIndicator() {
    Spacer(modifier = Modifier.width(8.dp))
    Icon(
        painter = painterResource(R.drawable.ic_ellipse_unread),
        contentDescription = "Unread",
        modifier = Modifier
            .size(8.dp)
            .clearAndSetSemantics { }
    )
}

@Composable
fun EmptyInboxScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .testTag("empty_inbox_screen")
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        Column(
            modifier = Modifier
                .background(color = Color(app.theme2.ColorPalette.Color03.toULong()))
                .padding(horizontal = 16.dp, vertical = 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.pushlist_empty_title_zenvoto).uppercase(),
                modifier = Modifier
                    .testTag("empty_inbox_screen_info_title")
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TypographyStyles.TextStyle02
            )
            Text(
                text = stringResource(id = R.string.pushlist_empty_subtitle_zenvoto),
                modifier = Modifier
                    .testTag("empty_inbox_screen_info_description")
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TypographyStyles.TextStyle09
            )
        }
    }
}

@Composable
fun SwipeableMessageItem(
    modifier: Modifier = Modifier,
    message: app.inbox3.InboxOverviewMessage,
    onMessageClicked: (app.inbox3.InboxOverviewMessage) -> Unit,
    onMessageDelete: (app.inbox3.InboxOverviewMessage) -> Unit,
    onMarkMessageAsSeen: (app.inbox3.InboxOverviewMessage) -> Unit
) {
    var isVisible by remember { mutableStateOf(true) }
    val currentMessage by rememberUpdatedState(message)
    val swipeToDeleteEnabled = InboxDefaults.defaultValue.current as Boolean
    AnimatedVisibility(
        visible = isVisible,
        exit = fadeOut(animationSpec = spring())
    ) {
        if (swipeToDeleteEnabled) {
            SwipeToDismissMessage(
                message = message,
                onMessageClicked = onMessageClicked,
                onDismiss = { isVisible = false }
            )
        } else {
            MessageItemWrapper(
                message = message,
                onMessageClicked = onMessageClicked
            )
        }
    }
    // Deletes the message once it has been dismissed
    LaunchedEffect(isVisible) {
        if (!isVisible) {
            onMessageDelete(currentMessage)
        }
    }
    LaunchedEffect(message.id) {
        onMarkMessageAsSeen(message)
    }
}

@Composable
fun MessageItemWrapper(
    message: app.inbox3.InboxOverviewMessage,
    onMessageClicked: (app.inbox3.InboxOverviewMessage) -> Unit
) {
    MessageItemContent(
        message = message,
        onMessageClicked = onMessageClicked
    )
}

@Composable
fun MessageList(
    list: List<app.inbox3.InboxOverviewMessage>,
    onMessageClicked: (app.inbox3.InboxOverviewMessage) -> Unit,
    onMessageDelete: (app.inbox3.InboxOverviewMessage) -> Unit,
    onMarkMessageAsSeen: (app.inbox3.InboxOverviewMessage) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(0.dp)
    ) {
        items(list) { message ->
            SwipeableMessageItem(
                message = message,
                onMessageClicked = onMessageClicked,
                onMessageDelete = onMessageDelete,
                onMarkMessageAsSeen = onMarkMessageAsSeen
            )
        }
    }
}

@Composable
fun InboxOverviewContent(
    uiState: app.inbox4.InboxOverviewMessageState,
    innerPadding: PaddingValues,
    onMessageClicked: (app.inbox3.InboxOverviewMessage) -> Unit,
    onMessageDelete: (app.inbox3.InboxOverviewMessage) -> Unit,
    onRefetchMessages: () -> Unit,
    onMarkMessageAsSeen: (app.inbox3.InboxOverviewMessage) -> Unit
) {
    val messages = uiState.inboxMessages
    val isLoading = uiState.isLoading
    val tracker = TrackingLocals.LocalTracker.current as app.datalayer.Tracker
    LaunchedEffect(null) { tracker.track(InboxPageView) }
    if (messages.isEmpty() && !isLoading) {
        EmptyInboxScreen()
    } else {
        Box(
            modifier = Modifier
                .testTag("inbox_overview_screen")
                .padding(
                    bottom = innerPadding.calculateBottomPadding()
                )
        ) {
            MessageList(
                list = messages,
                onMessageClicked = onMessageClicked,
                onMessageDelete = onMessageDelete,
                onMarkMessageAsSeen = onMarkMessageAsSeen
            )
        }
    }
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = colorResource(R.color.douglas_very_dark_grey)
            )
        }
    }
    ErrorScreen.ShowErrorScreen(
        Modifier,
        TextSpec(
            resId = R.string.error_screen_title,
            style = TypographyStyles.TextStyle03
        ),
        TextSpec(
            resId = R.string.error_general_problem,
            style = TypographyStyles.TextStyle09
        ),
        uiState.hasError,
        onRefetchMessages
    )
}

@Composable
fun MessageTitleAndBody(message: app.inbox3.InboxOverviewMessage) {
    val a11yMessageType = stringResource(
        if (message.unopened) R.string.a11y_inbox_unread_message_screenreader
        else R.string.a11y_inbox_message_screenreader
    )
    val a11yText = if (message.body.isEmpty()) message.title else message.body
    val a11yMsgAndText = "$a11yMessageType, $a11yText"
    Text(
        text = if (message.body.isEmpty()) message.title else message.body,
        modifier = Modifier
            .testTag("inbox_messages_overview_title_or_body")
            .semantics {
                this.contentDescription = a11yMsgAndText
            },
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = if (message.unopened) TypographyStyles.TextStyle08 else TypographyStyles.TextStyle09
    )
}

@Composable
fun MessageDetails(message: app.inbox3.InboxOverviewMessage) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MessageReceivedDate(message = message)
        MoreMessagesLabel()
    }
}

@Composable
fun MessageItemContent(
    message: app.inbox3.InboxOverviewMessage,
    onMessageClicked: (app.inbox3.InboxOverviewMessage) -> Unit
) {
    Row(
        modifier = Modifier
            .background(color = Color.White)
            .clickable(
                onClickLabel = stringResource(id = R.string.a11y_inbox_open_message_screenreader)
            ) { onMessageClicked(message) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        MessageThumbnail(imageUrl = message.imageUrl)
        Column(
            modifier = Modifier
                .weight(0.7f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            MessageTitleAndBody(message = message)
            Spacer(modifier = Modifier.height(12.dp))
            MessageDetails(message = message)
        }
    }
}

@Composable
fun MessageThumbnail(imageUrl: String?) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .size(94.dp)
            .testTag("inbox_overview_screen_message_thumbnail")
    )
}

@Composable
fun MessageReceivedDate(message: app.inbox3.InboxOverviewMessage) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        val a11yText = stringResource(
            R.string.a11y_inbox_received_at_screenreader,
            message.receivedSince.text
        )
        Text(
            text = message.receivedSince.text,
            modifier = Modifier
                .testTag("inbox_messages_overview_received")
                .semantics {
                    contentDescription = a11yText
                },
            style = if (message.unopened) TypographyStyles.TextStyle11 else TypographyStyles.TextStyle12
        )
        if (message.unopened) {
            showUnreadIndicator()
        }
    }
}

@Composable
fun MoreMessagesLabel() {
    Text(
        text = stringResource(R.string.inbox_message_more),
        modifier = Modifier.semantics { },
        color = Color(app.theme2.ColorPalette.Color12.toULong()),
        textDecoration = TextDecoration.Underline,
        style = TypographyStyles.TextStyle09
    )
}

@Composable
fun BrandLogo() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(app.theme2.ColorPalette.Color14.toULong())),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_douglas_logo_font),
            contentDescription = null,
            modifier = Modifier.size(55.dp),
            colorFilter = ColorFilter.tint(Color(app.theme2.ColorPalette.Color18.toULong()))
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDismissMessage(
    message: app.inbox3.InboxOverviewMessage,
    onMessageClicked: (app.inbox3.InboxOverviewMessage) -> Unit,
    onDismiss: () -> Unit
) {
    val confirmStateChange = remember {
        { value: DismissValue ->
            if (value == DismissValue.DismissedToStart) {
                onDismiss()
            }
            true
        }
    }
    val dismissState = rememberDismissState(
        confirmStateChange = confirmStateChange
    )
    val direction = dismissState.dismissDirection
    val hapticFeedback = LocalHapticFeedback.current
    // Enlarges the background icon once the swipe passes the dismiss threshold
    val scale by animateFloatAsState(
        targetValue = if (dismissState.targetValue == DismissValue.Default) 1.0f else 1.2f,
        label = "swipeDeleteAnimation"
    )
    LaunchedEffect(dismissState.targetValue) {
        if (dismissState.targetValue != DismissValue.Default) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
    val backgroundColor = when (dismissState.dismissDirection) {
        DismissDirection.EndToStart -> Color(app.theme2.ColorPalette.Color06.toULong())
        else -> Color.White
    }
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.EndToStart),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor),
                contentAlignment = Alignment.CenterEnd
            ) {
                if (direction == DismissDirection.EndToStart) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = null,
                        modifier = Modifier.scale(scale)
                    )
                }
            }
        },
        dismissContent = {
            MessageItemContent(
                message = message,
                onMessageClicked = onMessageClicked
            )
        }
    )
}
