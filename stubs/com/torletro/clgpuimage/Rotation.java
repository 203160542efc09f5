// Missing class of the com.torletro GPU image renderer (a renderer that can't be had): the quarter
// turns the preview is drawn at, as LivePreviewHelper picks them from the camera rotation.
package com.torletro.clgpuimage;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
