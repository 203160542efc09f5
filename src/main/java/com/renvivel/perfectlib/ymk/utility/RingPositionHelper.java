/*
 * Maps a RingPosition to a FingerType and exposes that finger's engine type string and index. Each
 * of the five listed positions goes to its like-named finger, and any other constant falls back to
 * the ring finger.
 */
package com.renvivel.perfectlib.ymk.utility;

import com.renvivel.perfectlib.RingPosition;

public class RingPositionHelper {

    private static FingerType toFinger(RingPosition ringPosition) {

        // A null position makes this switch throw NullPointerException.
        switch (ringPosition) {
            case THUMB:
                return FingerType.THUMB_FINGER;
            case FOREFINGER:
                return FingerType.FOREFINGER;
            case MIDDLE_FINGER:
                return FingerType.MIDDLE_FINGER;
            case RING_FINGER:
                return FingerType.RING_FINGER;
            case LITTLE_FINGER:
                return FingerType.LITTLE_FINGER;
        }
        return FingerType.RING_FINGER;
    }

    public static String getEngineTypeString(RingPosition ringPosition) {
        return toFinger(ringPosition).getEngineType();
    }

    public static int getIndex(RingPosition ringPosition) {

        return toFinger(ringPosition).getIndex();
    }

}
