/*
 * Maps the five fingers to short lowercase look strings, and of() turns such a string back into a
 * position.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Nail positions on a hand
 */
@Keep
@KeepPublicClassMembers
public enum NailPosition
{
    /** thumb */
    THUMB("thumb"),
    /** index finger */
    FOREFINGER("fore"),
    /** middle finger */
    MIDDLE_FINGER("middle"),
    /** ring finger */
    RING_FINGER("ring"),
    /** little finger */
    LITTLE_FINGER("little");

    final String lookString;

    NailPosition(String lookString)
    {
        this.lookString = lookString;
    }

    /**
     * Matches ignoring case, so "FORE" gives FOREFINGER. Null or an unknown string throws
     * AssertionError rather than returning null.
     */
    public static NailPosition of(String look)
    {
        for (NailPosition pos : NailPosition.values())
        {
            if (pos.lookString.equalsIgnoreCase(look))
            {
                return pos;
            }
        }
        throw new AssertionError("Unknown type=" + look);
    }
}
