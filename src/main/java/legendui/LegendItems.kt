// Missing project composables, written from their caller (DispatchingLambda kinds 14-16): the legend under a skin-analysis image.
package legendui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.TypographyStyles
import com.talsarex.main.R
import image.legend.LegendInfoGradient
import image.legend.LegendInfoPlain

/**
 * Draws the two kinds of legend shown under a skin-analysis image: a plain one as a colour dot
 * beside its label, and a gradient one as a rounded colour bar with a fixed label at each end.
 * Both resolve their colours and strings from resources and set all text in
 * TypographyStyles.TextStyle09.
 */
object LegendItems {
    /** One colour dot and its label. */
    @Composable
    fun PlainLegend(legend: LegendInfoPlain) {
        // The dot and its label stay 8 dp apart and are centred on each other vertically.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.size(12.dp).background(colorResource(legend.color), CircleShape))
            Text(stringResource(legend.label), style = TypographyStyles.TextStyle09)
        }
    }

    /** A colour bar through the stops (position to colour resource), "dry" at its start and "hydrated" at its end. */
    @Composable
    fun GradientLegend(legend: LegendInfoGradient) {
        // Each stop's colour resource is resolved to a Color while its position is kept as given,
        // so stops at 0f and 1f put their colours at the bar's two ends.
        val stops = (legend.colorStops as List<Pair<Float, Int>>).map { (position, color) -> position to colorResource(color) }
        Column(Modifier.fillMaxWidth()) {
            // The spread hands the pairs to the vararg of colour stops that
            // Brush.horizontalGradient takes, and CircleShape rounds the bar's ends.
            Box(Modifier.fillMaxWidth().height(8.dp).background(Brush.horizontalGradient(*stops.toTypedArray()), CircleShape))
            // SpaceBetween pushes the two labels to the bar's start and end edges.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(R.string.image_analysis_legend_dry), style = TypographyStyles.TextStyle09)
                Text(stringResource(R.string.image_analysis_legend_hydrated), style = TypographyStyles.TextStyle09)
            }
        }
    }
}
