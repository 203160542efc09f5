// Missing project class, written from its caller buildResultItem (app/skin/SylaRexSyncJob.kt): names each stored face image file.
package generator

import java.util.UUID

class FaceImageFileNameGenerator {
    /** A new unique file name for one face image. */
    fun generateFileName(): String = "face_image_" + UUID.randomUUID() + ".png"
}
