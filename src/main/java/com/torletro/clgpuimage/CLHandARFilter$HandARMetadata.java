/*
 * Holds hand AR results, including a detection status, nail and palm points, nail rectangles and
 * ring matrices, along with byte buffers for nail environment maps and masks that AllocateBuffers
 * sizes.
 */
package com.torletro.clgpuimage;

import android.graphics.PointF;

import java.util.ArrayList;

public class CLHandARFilter$HandARMetadata {
    int camera_rotation;
    /**
     * Stored as the enum ordinal, so the default is 0 (VTO_SUCCESS), and reordering
     * DetectionResult changes the meaning of stored values.
     */
    public int detection_result = DetectionResult.VTO_SUCCESS.ordinal();
    CLHandARFilter$HandARParameters hand_ar_parameters = new CLHandARFilter$HandARParameters();
    int nail_env_map_height = 0;
    int nail_env_map_width = 0;
    ArrayList<PointF> nail_points = new ArrayList<>();
    int nail_segment_height = 0;
    int nail_segment_width = 0;
    /**
     * Five slots that stay null until AllocateBuffers gets a size differing from the current one;
     * a first call with 0x0 allocates nothing.
     */
    byte[][] nail_env_maps = new byte[5][];
    byte[] nail_light_mask = null;
    byte[] nail_mask_first3 = null;
    byte[] nail_mask_last3 = null;
    float nail_texture_avg_luma = 0.0f;
    ArrayList<PointF> palm_points = new ArrayList<>();
    float[] ring_camera_matrix = new float[45];
    float[] ring_normal_matrix = new float[80];
    float[] ring_transform_matrix = new float[60];
    public CLHandARFilter$NailRect[] nail_rect_array = {
            new CLHandARFilter$NailRect(),
            new CLHandARFilter$NailRect(),
            new CLHandARFilter$NailRect(),
            new CLHandARFilter$NailRect(),
            new CLHandARFilter$NailRect(),
    };

    /**
     * Reallocates only when dimensions change, so repeated calls with equal sizes keep the
     * existing arrays and their contents.
     */
    public void AllocateBuffers(int envMapWidth, int envMapHeight, int segmentWidth, int segmentHeight) {
        if (this.nail_env_map_width != envMapWidth || this.nail_env_map_height != envMapHeight) {
            this.nail_env_map_width = envMapWidth;
            this.nail_env_map_height = envMapHeight;
            for (int i = 0; i < 5; i++) {
                // Four bytes per pixel, so a 64x32 map gives 8192 bytes in each of the five slots.
                this.nail_env_maps[i] = new byte[(envMapWidth * envMapHeight * 4)];
            }
        }
        if (this.nail_segment_width != segmentWidth || this.nail_segment_height != segmentHeight) {
            this.nail_segment_width = segmentWidth;
            this.nail_segment_height = segmentHeight;
            // The light mask takes one byte per pixel and the two nail masks take four, so a 10x10
            // segment gives 100 and 400 bytes.
            this.nail_light_mask = new byte[(segmentWidth * segmentHeight)];
            this.nail_mask_first3 = new byte[(segmentWidth * segmentHeight * 4)];
            this.nail_mask_last3 = new byte[(segmentWidth * segmentHeight * 4)];
        }
    }

    public enum DetectionResult {
        VTO_SUCCESS,
        VTO_FAIL_HAND_TOO_CLOSE,
        VTO_FAIL_HAND_NO_NAILS,
        VTO_FAIL_NAILS_TOO_FEW,
        VTO_FAIL_HAND_TOO_FAR
    }
}
