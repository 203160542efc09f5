// Stand-in for zxing's package-private pdf417 BoundingBox as the detection result column reads it: the row range minY..maxY.
package app.dispatch3

class ViewportCallbackHolder(val minY: Int, val maxY: Int) {
    constructor(other: ViewportCallbackHolder) : this(other.minY, other.maxY)
}
