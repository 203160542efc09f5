/*
 * Keeps the selected tab in a Compose int state and draws a 2 dp black line in that tab's slot.
 * select writes the state and TabBarContent reads it, so each select moves the line. The width is
 * split evenly among itemCount tabs.
 */
package tabbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The selection indicator over the main screen's tab bar: a line above the selected one of
 * [itemCount] tabs; -1 selects none.
 */
class TabBarController(val itemCount: Int = 5) {

    val selectedIndex = mutableIntStateOf(-1)

    fun select(index: Int) {
        selectedIndex.intValue = index
    }
}

@Composable
fun TabBarContent(controller: TabBarController) {
    val index = controller.selectedIndex.intValue
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // An index outside 0 until itemCount draws nothing; this covers the starting -1 and 5 with
        // five tabs.
        if (index in 0 until controller.itemCount) {
            // With five tabs on a 360 dp width each slot is 72 dp, so index 2 starts at 144 dp.
            val tabWidth = maxWidth / controller.itemCount
            Box(
                Modifier
                    .offset(x = tabWidth * index)
                    .width(tabWidth)
                    .height(2.dp)
                    .background(Color.Black)
            )
        }
    }
}
