/*
 * Bundles one concern's Int labels, score, colour, optional bitmap, tags and bar-chart value into
 * one immutable value.
 */
package app.skin2

import android.graphics.Bitmap

data class SkinConcernResult(
    val skinConcern: SkinConcern,
    val concernNameLabel: Int,
    val concernDescriptionLabel: Int,
    val overallResultLabel: Int,
    val score: Int,
    val color: Int,
    val bitmap:Bitmap?,
    val tags:List<String>,
    val barChartValue:Float
) {
    companion object
}
