/*
 * Exposes a ColorSpaceOwner's encoder or curve as a Double-to-Double function whose values stay
 * within the owner's minValue..maxValue range.
 */
package color.space

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ColorSpaceFunction : Lambda<Double>, Function1<Double, Double> {

    constructor(owner: ColorSpaceOwner, mode: Int) : super(1) {
        this.mode = mode
        this.owner = owner
    }

    val mode: Int

    val owner: ColorSpaceOwner

    // Mode 0 clamps the input before encoding; any other mode clamps the curve's result.
    override fun invoke(v: Double): Double {
        return when (mode) {
            0 -> {
                // With a 0..1 range, an input of 1.5 is encoded as 1.0; coerceIn throws if
                // minValue exceeds maxValue.
                owner.encoder.invoke(v.coerceIn(owner.minValue, owner.maxValue))
            }

            else -> {
                owner.curve.invoke(v).coerceIn(owner.minValue, owner.maxValue)
            }
        }
    }
}
