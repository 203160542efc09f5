/*
 * Holds a bitmap together with an optional numeric weight.
 */
package app.product

import android.graphics.Bitmap

class ImageEntry(
    val image: Bitmap,
    val weight: Double?
): CameraXInitializer()
