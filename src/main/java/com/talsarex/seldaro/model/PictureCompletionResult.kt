package com.talsarex.seldaro.model

import android.graphics.Bitmap

/**
 * Holds the original image, the image with make up applied over it, and a possible error.
 */
data class PictureCompletionResult(val originalBitmap: Bitmap?, val bitmapWithMakeUp: Bitmap?, val throwable: Throwable?)
