// Missing class of the com.torletro GPU image renderer (a renderer that can't be had): the holder of
// the 3D try-on data types. Only the two that NecklaceObject3dModel lists are here, and it only
// keeps them in lists and maps, so they have no members.
package com.torletro.clgpuimage;

public final class CLShare3DRelatedClasses {
    private CLShare3DRelatedClasses() {}

    public static class LiveObject3DModel {
    }

    public static class Live3DHDRTextureData {
    }
}
