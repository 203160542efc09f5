// Missing data holder of the com.torletro GPU image skin-care filter (a renderer that can't be
// had): what the native engine reports for a live frame, the face's size and landmark points.
package com.torletro.clgpuimage.skincare;

import android.graphics.PointF;

import java.util.ArrayList;

public class CLSkinCareLiveFilter$LiveFrameInformation {
    public int face_size;
    public ArrayList<PointF> feature_points = new ArrayList<>();
}
