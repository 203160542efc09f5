/*
 * Wraps a head-pose result in a mutable holder whose headPose field starts as a fresh, non-null
 * instance.
 */
package com.renvivel.perfectlib.jniproxy.headPose;

import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@KeepPublicClassMembers
public final class FacePredictResult {
    public HeadPosePredictResult headPose = new HeadPosePredictResult();

    public FacePredictResult() {
    }
}
