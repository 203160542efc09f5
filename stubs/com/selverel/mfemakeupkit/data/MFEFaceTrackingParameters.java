// Stand-in for the selverel makeup kit's face-tracking settings (the kit can't be had), written from its callers (com.getcapacitor.TaskDispatcher
// kind 2, FaceTrackingTaskCallable kind 0), which only pass it on: an empty class.
package com.selverel.mfemakeupkit.data;

public class MFEFaceTrackingParameters {
}
