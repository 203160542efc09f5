/*
 * Draws the row behind a swipeable item: a full-width strip in the given color with 38dp
 * horizontal padding, plus a trash icon pushed to the end and shifted by the live offset state for
 * end-to-start swipes.
 */
package app.inbox.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.compose
import com.talsarex.main.R
import kotlin.jvm.functions.Function3
import y1.Icon
import y1.SwipeDirection
import y2.Colors

class SwipeDeleteContent(
    private val backgroundColor: Long,
    private val swipeDirection: SwipeDirection,
    private val offsetState: State<Float>
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        p2.compose {
            // backgroundColor holds a packed Compose color value, so it becomes a Color through
            // its ULong form rather than being read as ARGB.
            Row(
                Modifier.fillMaxWidth().background(Color(backgroundColor.toULong())).padding(horizontal = 38.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The trash icon is only shown when swiping from end to start
                if (this@SwipeDeleteContent.swipeDirection == SwipeDirection.EndToStart) {
                    // The weighted spacer takes all free width, which puts the icon against the
                    // end padding.
                    Spacer(Modifier.weight(1.0F))
                    // Reading offsetState here makes the icon follow the swipe; a value of -12f
                    // shifts it 12dp toward the start.
                    Icon(
                        painterResource(R.drawable.ic_trash),
                        "delete",
                        Modifier.offset(x = offsetState.value.dp),
                        Colors.iconTint
                    )
                }
            }
        }
    }
}
