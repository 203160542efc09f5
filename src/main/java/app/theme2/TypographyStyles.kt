package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import com.talsarex.main.R

/**
 * Text styles built from the bundled Avenir Next fonts.
 */
object TypographyStyles {

    /**
     * fontSize and lineHeight are in sp. In styles 01 to 03 lineHeight is 1.2 times fontSize,
     * e.g. 32 × 1.2 = 38.4.
     */
    @JvmField
    val TextStyle01 = TextStyle(
        fontSize = 32.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_regular)),
        letterSpacing = 0.5.sp,
        lineHeight = 38.4.sp,
    )

    @JvmField
    val TextStyle02 = TextStyle(
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_regular)),
        letterSpacing = 1.2.sp,
        lineHeight = 28.8.sp,
    )

    @JvmField
    val TextStyle03 = TextStyle(
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_regular)),
        letterSpacing = 1.2.sp,
        lineHeight = 21.6.sp,
    )

    /**
     * Here the ratio is 1.5: 14 × 1.5 = 21. TextStyle04 and TextStyle07 differ only in
     * letterSpacing, 0.5 against 0.2.
     */
    @JvmField
    val TextStyle04 = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_regular)),
        letterSpacing = 0.5.sp,
        lineHeight = 21.sp,
    )

    @JvmField
    val TextStyle05 = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_regular)),
        letterSpacing = 0.5.sp,
        lineHeight = 18.sp,
    )

    /**
     * TextStyle06 and TextStyle08 take identical arguments, as do TextStyle07 and TextStyle09.
     * Each still builds its own Font and FontFamily.
     */
    @JvmField
    val TextStyle06 = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_medium)),
        letterSpacing = 0.2.sp,
        lineHeight = 21.sp,
    )

    @JvmField
    val TextStyle07 = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_regular)),
        letterSpacing = 0.2.sp,
        lineHeight = 21.sp,
    )

    @JvmField
    val TextStyle08 = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_medium)),
        letterSpacing = 0.2.sp,
        lineHeight = 21.sp,
    )

    @JvmField
    val TextStyle09 = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_regular)),
        letterSpacing = 0.2.sp,
        lineHeight = 21.sp,
    )

    /**
     * Must stay below TextStyle09. The object's fields initialise in source order, so moving this
     * up would call copy on a null TextStyle09.
     */
    @JvmField
    val TextStyle10 = TextStyle09.copy(
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
    )

    /**
     * 12 × 1.6 = 19.2 for TextStyle11 and TextStyle12, which differ only in the font file.
     */
    @JvmField
    val TextStyle11 = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_medium)),
        letterSpacing = 0.2.sp,
        lineHeight = 19.2.sp,
    )

    @JvmField
    val TextStyle12 = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_regular)),
        letterSpacing = 0.2.sp,
        lineHeight = 19.2.sp,
    )

    /**
     * fontSize and lineHeight are equal here, a ratio of 1. letterSpacing, 1.5, is the largest
     * in this class.
     */
    @JvmField
    val TextStyle13 = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_medium)),
        letterSpacing = 1.5.sp,
        lineHeight = 12.sp,
    )

    init {
        TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.avenir_next_lt_pro_medium)),
            letterSpacing = 0.2.sp,
            lineHeight = 24.sp,
        )
    }
}
