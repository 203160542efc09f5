// Missing class of the com.torletro GPU image renderer (a renderer that can't be had): one nail's
// rectangle in CLHandARFilter$HandARMetadata, filled by the native hand tracker. Its one caller
// only creates it, so it has no members.
package com.torletro.clgpuimage;

public class CLHandARFilter$NailRect {
}
