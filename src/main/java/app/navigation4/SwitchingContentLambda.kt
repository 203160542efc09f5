// Missing project class, written from its one caller (app.inbox.ui.InboxScreen): the inbox top bar's extra icon content. On the
// overview screen (showBack) it shows the number of unread messages of the inbox state with the unread dot, read out as the given
// description (a11y_inbox_number_unread_messages_screenreader); on the other inbox screens it shows nothing.
package app.navigation4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.inbox4.InboxOverviewMessageState
import com.talsarex.main.R

class SwitchingContentLambda(
    private val showBack: Boolean,
    private val subtitle: String,
    private val subtitleState: State<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(0, false, @Composable { Content() }).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        val unread = (subtitleState.value as? InboxOverviewMessageState)?.numberUnreadMessages ?: 0
        if (!showBack || unread <= 0) return
        Row(Modifier.clearAndSetSemantics { contentDescription = subtitle }, verticalAlignment = Alignment.CenterVertically) {
            Text(unread.toString())
            Spacer(Modifier.width(4.dp))
            Icon(painterResource(R.drawable.ic_ellipse_unread), contentDescription = null, modifier = Modifier.size(8.dp))
        }
    }
}
