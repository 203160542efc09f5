/*
 * Renders a tappable list of saved storefront configurations, each row showing its webAppUrl
 * beside a trash icon. StorefrontHistory draws a header and a LazyColumn, building one
 * StorefrontItemRow per entry. Tapping a row passes that entry to onSelect, and tapping the icon
 * passes it to onDelete. The list is never changed here, so callers must supply a new list after a
 * delete for the row to disappear.
 */
package app.storefront.state

import app.theme2.TypographyStyles
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.main.R

@Composable
fun StorefrontItemRow(
    modifier: Modifier,
    storefrontConfig: CustomStorefrontConfig,
    onDelete: (storefrontConfig: CustomStorefrontConfig) -> Unit
) {
    // The fixed 40dp height with 2dp vertical padding fits a single text line, which matches
    // maxLines = 1 below.
    Row(
        modifier = modifier
            .height(40.dp)
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the only weighted child, so it takes all width left after the icon column is
        // measured, whatever the 0.9 value.
        Column(
            modifier = Modifier
                .weight(0.9f)
        ) {
            // Long URLs stay on one line and scroll sideways at 50dp per second instead of
            // wrapping.
            Text(
                text = storefrontConfig.webAppUrl,
                modifier = Modifier
                    .basicMarquee(velocity = 50.dp),
                maxLines = 1,
                style = TypographyStyles.TextStyle09
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 4.dp, end = 8.dp),
            horizontalAlignment = Alignment.End
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_trash),
                contentDescription = "delete",
                modifier = Modifier
                    .clickable {
                        onDelete.invoke(storefrontConfig)
                    }
            )
        }
    }
}

@Composable
fun StorefrontHistory(
    modifier: Modifier,
    data: List<CustomStorefrontConfig>,
    onSelect: (storefrontConfig: CustomStorefrontConfig) -> Unit,
    onDelete: (storefrontConfig: CustomStorefrontConfig) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Text(text = "History:", style = TypographyStyles.TextStyle08)
        Spacer(modifier = Modifier.height(4.dp))
        // weight(1f) gives the list whatever height remains below the header and spacer.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Rows have no key and are tracked by position, and each row's click passes its own
            // entry to onSelect.
            items(data) { storefrontItem ->
                StorefrontItemRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(storefrontItem) },
                    storefrontConfig = storefrontItem,
                    onDelete = onDelete
                )
            }
        }
    }
}
