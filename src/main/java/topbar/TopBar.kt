// Missing project composable, written from its callers (the settings screen, the storefront URL override screen): a title bar with a back arrow.
package topbar

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.talsarex.main.R

/** How the bar looks, its test tags, and what the back arrow does. */
data class TopBarConfig(
    val backgroundColor: Color = Color.White,
    val contentColor: Color = Color.Black,
    val titleTestTag: String? = null,
    val navigateBackTestTag: String? = null,
    val onNavigateBack: () -> Unit = {},
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(title: String, config: TopBarConfig = TopBarConfig()) {
    CenterAlignedTopAppBar(
        title = {
            Text(text = title, modifier = config.titleTestTag?.let { Modifier.testTag(it) } ?: Modifier)
        },
        navigationIcon = {
            IconButton(
                onClick = config.onNavigateBack,
                modifier = config.navigateBackTestTag?.let { Modifier.testTag(it) } ?: Modifier,
            ) {
                Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = config.backgroundColor,
            titleContentColor = config.contentColor,
            navigationIconContentColor = config.contentColor,
        ),
    )
}
