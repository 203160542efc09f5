package app.product3

/**
 * A selectable color: an int color value paired with a display title.
 */
interface ColorOption {

    val color: Int

    val title: String
}
