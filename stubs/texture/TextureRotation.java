// Helper of the com.torletro GPU image renderer under an invented name (a renderer that can't be had):
// the texture coordinates of a quad drawn at a quarter turn, optionally flipped, as GPUImage's
// TextureRotationUtil.getRotation gives them.
package texture;

import com.torletro.clgpuimage.Rotation;

public final class TextureRotation {
    private static final float[] NO_ROTATION = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    private static final float[] ROTATED_90 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    private static final float[] ROTATED_180 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    private static final float[] ROTATED_270 = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    private TextureRotation() {
    }

    public static float[] getCoordinates(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coordinates;
        switch (rotation) {
            case ROTATION_90: coordinates = ROTATED_90.clone(); break;
            case ROTATION_180: coordinates = ROTATED_180.clone(); break;
            case ROTATION_270: coordinates = ROTATED_270.clone(); break;
            default: coordinates = NO_ROTATION.clone(); break;
        }
        for (int i = 0; i < coordinates.length; i += 2) {
            if (flipHorizontal) coordinates[i] = 1f - coordinates[i];
            if (flipVertical) coordinates[i + 1] = 1f - coordinates[i + 1];
        }
        return coordinates;
    }
}
