/*
 * Supplies a default palette and the pieces of a scrollable menu: a shadowed, rounded column, a
 * variant whose items are collected into a ConfigurationAction, and a fixed-height clickable row.
 * ContentBoxWithDefaults hands the same MenuColors value to ContentBox for the background and to
 * the collected items, so one palette styles both the container and its rows.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle

/**
 * The five colors are passed in constructor order: white first, then opaque black twice, then
 * black at 38% alpha twice.
 */
val DefaultMenuColors = MenuColors(
    Color.White,
    Color.Black,
    Color.Black,
    Color.Black.copy(alpha = 0.38f),
    Color.Black.copy(alpha = 0.38f),
)

/**
 * Scrollable column with shadow, rounded corners and the given background color.
 */
@Composable
fun ContentBox(
    colors: MenuColors,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // width(IntrinsicSize.Max) sizes the column to its items' maximum intrinsic width, so
    // full-width rows all match the widest one. Padding comes before verticalScroll, so it stays
    // fixed outside the scrolling content.
    Column(
        modifier = modifier
            .shadow(MenuDefaults.elevation, RoundedCornerShape(MenuDefaults.cornerRadius))
            .background(colors.background, RectangleShape)
            .width(IntrinsicSize.Max)
            .padding(vertical = MenuDefaults.verticalPadding)
            .verticalScroll(rememberScrollState()),
        content = content,
    )
}

/**
 * [ContentBox] whose items are collected by [content] and then drawn with [colors].
 */
@Composable
fun ContentBoxWithDefaults(
    modifier: Modifier = Modifier,
    colors: MenuColors = DefaultMenuColors,
    content: ConfigurationAction.() -> Unit,
) {
    ContentBox(colors, modifier) {
        val scope = remember { ConfigurationAction() }
        // The scope survives recomposition through remember, so its item list is emptied before
        // content runs again. Without this step, each recomposition would append another copy of
        // every item.
        scope.items.clear()
        scope.content()
        // Content is called after content so that it sees the complete, freshly collected list.
        scope.Content(colors)
    }
}

/**
 * Clickable single-line row with an optional leading icon.
 */
@Composable
fun LabeledButton(
    label: String,
    colors: MenuColors,
    modifier: Modifier,
    icon: (@Composable (Color) -> Unit)?,
    onClick: () -> Unit,
) {
    // fillMaxWidth inside ContentBox's intrinsic-width column makes every row as wide as the
    // widest one. sizeIn keeps that width between minWidth and maxWidth and pins the height, since
    // minHeight and maxHeight are both itemHeight.
    Row(
        modifier = modifier
            .clickable(enabled = true, onClickLabel = label, onClick = { onClick() })
            .fillMaxWidth()
            .sizeIn(
                minWidth = MenuDefaults.minWidth,
                minHeight = MenuDefaults.itemHeight,
                maxWidth = MenuDefaults.maxWidth,
                maxHeight = MenuDefaults.itemHeight,
            )
            .padding(horizontal = MenuDefaults.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(MenuDefaults.horizontalPadding),
        verticalAlignment = MenuDefaults.verticalAlignment,
    ) {
        if (icon != null) {
            // The icon slot is exactly iconSize wide and at most iconSize tall; with no minimum
            // height it may be shorter.
            Box(
                modifier = Modifier.sizeIn(
                    minWidth = MenuDefaults.iconSize,
                    maxWidth = MenuDefaults.iconSize,
                    maxHeight = MenuDefaults.iconSize,
                )
            ) {
                // The icon lambda receives its tint from colors instead of choosing its own.
                icon(colors.icon)
            }
        }
        BasicText(
            text = label,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = colors.text,
                fontSize = MenuDefaults.fontSize,
                fontWeight = MenuDefaults.fontWeight,
                letterSpacing = MenuDefaults.letterSpacing,
                textAlign = MenuDefaults.textAlign,
                lineHeight = MenuDefaults.lineHeight,
            ),
            maxLines = 1,
        )
    }
}
