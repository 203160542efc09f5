// Missing project row, written from its caller (RegionListItemContent kind 0, which nothing creates yet): a country
// option's row; the composer is passed by hand, as the caller does. No call shows what the item action does, so the
// plain row leaves it unused.
package app.seldaro.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.compose.compose
import localemodel.CountryOption

fun CountryOptionItem(
    option: CountryOption,
    selected: Boolean,
    onClick: Function0<*>,
    onItemAction: Function1<*, *>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    composer.compose {
        Text(
            if (selected) "✓ ${option.name}" else option.name,
            (modifier ?: Modifier).fillMaxWidth().height(56.dp).clickable { onClick() }
                .semantics { this.selected = selected }.padding(16.dp),
        )
    }
}
