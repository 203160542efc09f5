// Missing project values, written from their callers (Utils.visibleFocusBorder, the feedback sheet's FeedbackContent, ScanButtonsContent kind 0, SylaRexKt, AppUtils.ConcernBadge and BaseEncoder.ScannerFlow/ScannerScaffold): the app colours they read, from the app palette.
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.ColorPalette

object AppColors {
    /** The border drawn around the focused element: black, as the app bar's focus border. */
    val focusBorder: Color = Color(ColorPalette.Color12.toULong())

    /** The scan screen's app bar over the camera: the palette's translucent black, the bar's default background. */
    val appBarBackground: Color = Color(ColorPalette.Color07.toULong())

    /** Icons and the focus border on that dark bar: white, so that they show. */
    val appBarTint: Color = Color(ColorPalette.Color13.toULong())

    /** Text and icons on the light skin-analysis result screen: black. */
    val contentPrimary: Color = Color(ColorPalette.Color12.toULong())

    /** Secondary text there: the palette's mid grey. */
    val textSecondary: Color = Color(ColorPalette.Color18.toULong())

    /** Divider lines and the score bar's track: the palette's light grey. */
    val divider: Color = Color(ColorPalette.Color09.toULong())
    val progressTrack: Color = Color(ColorPalette.Color09.toULong())

    /** An unselected filter chip: the palette's lightest grey. */
    val chipBackground: Color = Color(ColorPalette.Color03.toULong())

    /** The result screen's top bar: white. */
    val topBarBackground: Color = Color(ColorPalette.Color13.toULong())

    /** The three skin concerns' marks, one colour each so that they tell apart. */
    val oiliness: Color = Color(ColorPalette.Color23.toULong())
    val wrinkles: Color = Color(ColorPalette.Color01.toULong())
    val dryness: Color = Color(ColorPalette.Color06.toULong())

    /** The scanner flow's theme (BaseEncoder.ScannerFlow): black controls on a white screen. */
    val primary: Color = Color(ColorPalette.Color12.toULong())
    val background: Color = Color(ColorPalette.Color13.toULong())

    /** The feedback sheet's background (FeedbackContent): white, as the onboarding on it. */
    val SheetBackground: Color = Color(ColorPalette.Color13.toULong())
}
