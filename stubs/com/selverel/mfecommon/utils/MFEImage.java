// Stand-in for the selverel makeup kit's image type (the kit can't be had), written from its callers (com.getcapacitor.TaskDispatcher kind 2,
// FaceTrackingTaskCallable kind 0), which only pass it on: an empty class.
package com.selverel.mfecommon.utils;

public class MFEImage {
}
