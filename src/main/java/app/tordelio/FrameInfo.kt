package app.tordelio

/**
 * A single camera frame with its size and rotation.
 *
 * @property frameBytes The raw frame data as a byte array
 * @property width The width of the frame
 * @property height The height of the frame
 * @property rotationInDegree The rotation of the frame in degrees
 */
data class FrameInfo(
    val frameBytes: ByteArray,
    val width: Int,
    val height: Int,
    val rotationInDegree: Int,
)
