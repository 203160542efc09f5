// Missing project class, written from its callers (forced-update parts, settings, product list): the app's text styles on the bundled Avenir Next fonts.
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.talsarex.main.R

object AppTypography {
    private val regular = FontFamily(Font(R.font.avenir_next_lt_pro_regular))
    private val medium = FontFamily(Font(R.font.avenir_next_lt_pro_medium))

    val headline = TextStyle(fontFamily = medium, fontSize = 24.sp, lineHeight = 28.8.sp)
    val title = TextStyle(fontFamily = medium, fontSize = 18.sp, lineHeight = 24.sp)
    val body = TextStyle(fontFamily = regular, fontSize = 16.sp, lineHeight = 22.sp)
    val link = TextStyle(fontFamily = medium, fontSize = 16.sp, lineHeight = 22.sp)
    val caption = TextStyle(fontFamily = regular, fontSize = 12.sp, lineHeight = 16.sp)
    val footnote = TextStyle(fontFamily = regular, fontSize = 10.sp, lineHeight = 14.sp)

    // Network info screen (TypographyStyles there): section headers and column titles.
    val sectionTitle = title
    val columnTitle = link

    // Product list and TestMe sheet (ProductPriceInfo): the price line.
    val price = title
}
