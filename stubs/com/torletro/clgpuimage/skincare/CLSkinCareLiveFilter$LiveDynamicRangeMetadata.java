// Missing data holder of the com.torletro GPU image skin-care filter (a renderer that can't be
// had): the live frame's dynamic-range metadata that the native engine fills; nothing reads it.
package com.torletro.clgpuimage.skincare;

public class CLSkinCareLiveFilter$LiveDynamicRangeMetadata {
}
