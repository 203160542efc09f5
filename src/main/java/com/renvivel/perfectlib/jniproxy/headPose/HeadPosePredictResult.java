/*
 * Plain mutable holder for pitch, roll and yaw as floats; each is 0.0 until assigned, and no range
 * or unit is enforced here.
 */
package com.renvivel.perfectlib.jniproxy.headPose;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class HeadPosePredictResult {
    public float pitch;
    public float roll;
    public float yaw;

    public HeadPosePredictResult() {
    }
}
