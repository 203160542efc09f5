// Missing project class, written from its caller: SylaRexViewModel clears the captured face images and the capture flag when the analysis restarts.
package faceimage

import android.graphics.Bitmap

/** Holds the last captured face image, its cropped face and whether a capture was taken. */
class FaceImageCache {
    var image: Bitmap? = null
    var croppedImage: Bitmap? = null
    var isCaptured: Boolean = false
}
