/*
 * One Function1 with two unrelated bodies, picked by kind. Kind 0 draws into a DrawScope: first a
 * rounded square filled and outlined from two colour states, then a two-segment line. The line's
 * bend points depend on a rotation state, only a progress fraction of it is drawn, and it reuses
 * the Path and PathMeasure held by a PathHolder. Kind 1 takes a NavGraphBuilder and registers six
 * routes, each bound to a composable built from the same captured values. The nine fields are
 * shared by both kinds and hold different types in each, so every read is cast to the type its
 * kind expects.
 */
package app.topbar

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import app.compose.nav.RouteLambda
import app.compose.routes.ListHandler
import app.actions.SeldaRoComposable
import app.actions.SeldaRoEntryComposable
import app.makeup2.MakeupPresets
import app.actions.DiscoverProductsDestination
import androidx.navigation.NavGraphBuilder
import androidx.compose.runtime.MutableState
import app.actions.LooksDestination
import androidx.navigation.NavHostController

/**
 * Private, so kind is set only by the two secondary constructors: the first gives kind 0 and the
 * second gives kind 1.
 */
class ScreenLambda private constructor(
    val kind: Int,
    val colorState: Any?,
    val fillColorState: Any?,
    val trackColorState: Any?,
    val progressState: Any?,
    val rotationState: Any?,
    val strokeWidth: Any?,
    val strokeStyle: Any?,
    val pathHolder: Any?
) : Function1<Any?, Any?> {

    /**
     * Drawing form. Parameters come in a different order from the fields, with strokeWidth third,
     * but each is stored in the field of the same name.
     */
    constructor(
        colorState: Any?,
        fillColorState: Any?,
        strokeWidth: Any?,
        trackColorState: Any?,
        progressState: Any?,
        rotationState: Any?,
        strokeStyle: Any?,
        pathHolder: PathHolder
    ) : this(0, colorState, fillColorState, trackColorState, progressState, rotationState, strokeWidth, strokeStyle, pathHolder)

    /**
     * Navigation form. Parameters map to fields by name, with colorState last. The field names
     * come from the drawing form and do not describe what kind 1 stores.
     */
    constructor(
        fillColorState: MakeupPresets,
        trackColorState: Any?,
        progressState: Any?,
        rotationState: Any?,
        strokeWidth: Any?,
        strokeStyle: Any?,
        pathHolder: Any?,
        colorState: Any?
    ) : this(1, colorState, fillColorState, trackColorState, progressState, rotationState, strokeWidth, strokeStyle, pathHolder)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {

        when (kind) {

            // -------- case 0 --------
            0 -> {

                val d = p1 as DrawScope

                val strokeColor = (colorState as State<Color>).value
                val fillColor = (fillColorState as State<Color>).value

                val borderStroke = strokeWidth as Stroke
                // The BoxDefaults corner radius is converted to pixels using the DrawScope's
                // density.
                val cornerPx = with(d) { BoxDefaults.cornerRadius.toPx() }
                val borderWidth = borderStroke.width
                val halfBorder = borderWidth / 2.0f

                // Only the width is read. The box, and later the line, are sized as a square of
                // that width whatever the height is.
                val boxSize = d.size.width

                // When the two colours are equal, a single filled shape covers everything and no
                // outline is drawn.
                if (strokeColor == fillColor) {
                    d.drawRoundRect(
                        strokeColor,
                        size = Size(boxSize, boxSize),
                        cornerRadius = CornerRadius(cornerPx),
                        style = Fill
                    )
                } else {
                    // inner fill inset by the border width, then the border on top
                    val innerSize = boxSize - 2 * borderWidth
                    // Example: width 48 and border 2 give a fill at (2, 2) of size 44. Its corner
                    // radius is reduced by 2 and kept at 0 or more.
                    d.drawRoundRect(
                        fillColor,
                        topLeft = Offset(borderWidth, borderWidth),
                        size = Size(innerSize, innerSize),
                        cornerRadius = CornerRadius(Math.max(0.0f, cornerPx - borderWidth)),
                        style = Fill
                    )
                    // A Stroke is centred on the shape's edge, so insetting by half the border
                    // keeps the outline inside the box. With width 48 and border 2 the outline
                    // sits at (1, 1) with size 46, and its outer edge reaches 0 and 48.
                    val outlineSize = boxSize - borderWidth
                    d.drawRoundRect(
                        strokeColor,
                        topLeft = Offset(halfBorder, halfBorder),
                        size = Size(outlineSize, outlineSize),
                        cornerRadius = CornerRadius(cornerPx - halfBorder),
                        style = borderStroke
                    )
                }

                val trackColor =
                    (trackColorState as State<Color>).value

                val progress =
                    (progressState as State<Number>).value.toFloat()

                val rotation =
                    (rotationState as State<Number>).value.toFloat()

                val size = d.size.width

                // Each of the four varying coordinates comes from b_2.F with a fixed first value,
                // 0.5 and the rotation. The x of the first and last points stays at 0.2 and 0.8 of
                // the width.
                val crossX = com.google.common.util.concurrent.b_2.F(0.4f, 0.5f, rotation)
                val crossY = com.google.common.util.concurrent.b_2.F(0.7f, 0.5f, rotation)
                val startY = com.google.common.util.concurrent.b_2.F(0.5f, 0.5f, rotation)
                val endY = com.google.common.util.concurrent.b_2.F(0.3f, 0.5f, rotation)

                val holder = pathHolder as PathHolder
                val segment = holder.segment

                // The held path is reused across calls, so it is cleared first. Without this, each
                // draw would append another line to the previous one.
                holder.path.rewind()
                val path = holder.path

                // Coordinates are fractions of the width. With width 48 the line starts at x 9.6,
                // bends at crossX times 48 and ends at x 38.4.
                path.moveTo(0.2f * size, startY * size)
                path.lineTo(crossX * size, crossY * size)
                path.lineTo(0.8f * size, size * endY)

                val measure = holder.measure
                // forceClosed is false, so the measured length covers the two segments only, with
                // no closing edge back to the start.
                measure.setPath(path, false)
                // The segment path is also reused, and getSegment adds to it, so it is cleared
                // before being refilled.
                segment.rewind()

                // only the drawn fraction of the mark is copied into the segment path
                measure.getSegment(0f, measure.length * progress, segment)

                // Progress 0 gives an empty segment and nothing visible. Progress 0.5 draws the
                // first half of the line's length, and 1 draws the whole line.
                d.drawPath(
                    segment,
                    trackColor,
                    style = strokeStyle as Stroke
                )
            }

            // -------- case 1 --------
            else -> {

                val navHostBuilder = p1 as NavGraphBuilder
                // The shared fields hold these types for kind 1.
                val fillColorState = this.fillColorState as MakeupPresets
                val trackColorState = this.trackColorState as NavHostController
                val progressState = this.progressState as () -> Unit
                val rotationState = this.rotationState as () -> Unit
                val strokeWidth = this.strokeWidth as (Any?) -> Unit
                val strokeStyle = this.strokeStyle as MutableState<Any?>
                val pathHolder = this.pathHolder as () -> Unit
                val colorState = this.colorState as State<Any?>

                // This composable receives six of the eight values. The destinations below each
                // take a different subset and order.
                val mirrorComposable =
                    SeldaRoComposable(
                        fillColorState,
                        trackColorState,
                        progressState,
                        rotationState,
                        strokeWidth,
                        strokeStyle
                    )

                // Every route is registered through h3.c_2.j with the builder, the route string,
                // an argument list, a RouteLambda and the composable wrapped by n2.c_2 with a
                // fixed number. The three nulls in the middle are passed unchanged in every call.
                h3.c_2.j(
                    navHostBuilder,
                    "LookOfTheMonth",
                    null,
                    null,
                    null,
                    null,
                    null,
                    n2.c_2(
                        mirrorComposable,
                        1911494196,
                        true
                    ),
                    254
                )

                h3.c_2.j(
                    navHostBuilder,
                    "Looks",
                    null,
                    null,
                    null,
                    null,
                    null,
                    n2.c_2(
                        LooksDestination(
                            rotationState,
                            strokeWidth,
                            fillColorState,
                            trackColorState,
                            progressState,
                            strokeStyle,
                            pathHolder,
                            colorState
                        ),
                        824577387,
                        true
                    ),
                    254
                )

                h3.c_2.j(
                    navHostBuilder,
                    "DiscoverProducts",
                    null,
                    null,
                    null,
                    null,
                    null,
                    n2.c_2(
                        DiscoverProductsDestination(
                            fillColorState,
                            trackColorState,
                            progressState,
                            rotationState,
                            strokeWidth,
                            strokeStyle,
                            pathHolder,
                            colorState
                        ),
                        -1526418004,
                        true
                    ),
                    254
                )

                // Each of the three query arguments gets its own fresh builder with the same
                // string type and the same two other settings. Each is then named after the
                // matching placeholder in the ProductsList route.
                val categoryBuilder = y8.l_2().a
                val stringType = y8.v0_2.o
                categoryBuilder.a = stringType
                categoryBuilder.c = ""
                categoryBuilder.d = true
                val categoryArgument = y8.h_2("category", categoryBuilder.a())

                val colorBuilder = y8.l_2().a
                colorBuilder.a = stringType
                colorBuilder.c = ""
                colorBuilder.d = true
                val colorArgument = y8.h_2("color", colorBuilder.a())

                val displayNameBuilder = y8.l_2().a
                displayNameBuilder.a = stringType
                displayNameBuilder.c = ""
                displayNameBuilder.d = true
                val displayNameArgument = y8.h_2("displayName", displayNameBuilder.a())

                // The order follows the route's query string: category, color, displayName.
                val navArgs =
                    listOf(
                        categoryArgument,
                        colorArgument,
                        displayNameArgument
                    )

                // The final number is 244 in the three calls that pass an argument list and a
                // RouteLambda, and 254 in the three calls above that pass neither.
                h3.c_2.j(
                    navHostBuilder,
                    "ProductsList?category={category}&color={color}&displayName={displayName}",
                    navArgs,
                    RouteLambda(21),
                    null,
                    null,
                    null,
                    n2.c_2(
                        ListHandler(
                            fillColorState,
                            strokeStyle,
                            trackColorState,
                            progressState
                        ),
                        417553901,
                        true
                    ),
                    244
                )

                // Unlike the query arguments, the path arguments variantId and fileName have only
                // the type set on their builders.
                val variantBuilder = y8.l_2().a
                variantBuilder.a = stringType

                h3.c_2.j(
                    navHostBuilder,
                    "ProductVariants/{variantId}",
                    listOf(
                        y8.h_2("variantId", variantBuilder.a())
                    ),
                    RouteLambda(22),
                    null,
                    null,
                    null,
                    n2.c_2(
                        SeldaRoEntryComposable(
                            fillColorState,
                            trackColorState,
                            progressState,
                            rotationState,
                            strokeWidth,
                            pathHolder,
                            colorState
                        ),
                        -1933441490,
                        true
                    ),
                    244
                )

                val fileNameBuilder = y8.l_2().a
                fileNameBuilder.a = stringType

                // Selfie reuses ListHandler with a different set and order of values than
                // ProductsList, and passes strokeWidth where ProductsList passes strokeStyle.
                h3.c_2.j(
                    navHostBuilder,
                    "Selfie/{fileName}",
                    listOf(
                        y8.h_2("fileName", fileNameBuilder.a())
                    ),
                    RouteLambda(20),
                    null,
                    null,
                    null,
                    n2.c_2(
                        ListHandler(
                            trackColorState,
                            progressState,
                            fillColorState,
                            strokeWidth
                        ),
                        10530415,
                        true
                    ),
                    244
                )
            }
        }

        // Both kinds return Unit. All of kind 1's work is the registrations made on the builder.
        return Unit
    }
}
