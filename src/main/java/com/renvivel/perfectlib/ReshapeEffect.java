package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.utility.ValueChecker;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

/**
 * Represents different types of reshape effect.
 */
@Keep
@KeepPublicClassMembers
public enum ReshapeEffect {

    /** Face shape. */
    FACE_SHAPE_OVERALL(BeautyMode.FACE_RESHAPE),

    /** Left side of face shape. */
    FACE_SHAPE_LEFT(BeautyMode.FACE_RESHAPE_LEFT),

    /** Right side of face shape. */
    FACE_SHAPE_RIGHT(BeautyMode.FACE_RESHAPE_RIGHT),

    /** Face width. */
    FACE_WIDTH(BeautyMode.FACE_WIDTH),

    /** Jaw. */
    JAW(BeautyMode.FACE_JAW),

    /** Cheekbone. */
    CHEEKBONE(BeautyMode.FACE_CHEEKBONE),

    /** Chin length. */
    CHIN_LENGTH(BeautyMode.CHIN_LENGTH),

    /** Chin reshape. */
    CHIN_SHAPE_OVERALL(BeautyMode.CHIN_RESHAPE),

    /** Left side of chin reshape. */
    CHIN_SHAPE_LEFT(BeautyMode.CHIN_RESHAPE_LEFT),

    /** Right side of chin reshape. */
    CHIN_SHAPE_RIGHT(BeautyMode.CHIN_RESHAPE_RIGHT),

    /** Nose size. */
    NOSE_SIZE(BeautyMode.NOSE_SIZE),

    /** Nose tip length. */
    NOSE_LIFT(BeautyMode.NOSE_LENGTH),

    /** Nose bridge. */
    NOSE_BRIDGE(BeautyMode.NOSE_BRIDGE),

    /** Nose tip. */
    NOSE_TIP(BeautyMode.NOSE_TIP),

    /** Nose wing. */
    NOSE_WING(BeautyMode.NOSE_WING),

    /** Nose width. */
    NOSE_WIDTH(BeautyMode.NOSE_WIDTH),

    /** Lip size. */
    LIP_SIZE(BeautyMode.LIP_SIZE),

    /** Lip width. */
    LIP_WIDTH(BeautyMode.LIP_WIDTH),

    /** Lip height. */
    LIP_HEIGHT_OVERALL(BeautyMode.LIP_HEIGHT),

    /** Upper lip height. */
    LIP_HEIGHT_UPPER(BeautyMode.LIP_HEIGHT_UPPER),

    /** Lower lip height. */
    LIP_HEIGHT_LOWER(BeautyMode.LIP_HEIGHT_LOWER),

    /** Lip peak. */
    LIP_PEAK(BeautyMode.LIP_PEAK),

    /** Eye size of both left and right. */
    EYE_SIZE_OVERALL(BeautyMode.EYE_SIZE),

    /** Eye size of left. */
    EYE_SIZE_LEFT(BeautyMode.EYE_SIZE_LEFT),

    /** Eye size of right. */
    EYE_SIZE_RIGHT(BeautyMode.EYE_SIZE_RIGHT),

    /** Eye width of both left and right. */
    EYE_WIDTH(BeautyMode.EYE_WIDTH),

    /** Eye height of both left and right. */
    EYE_HEIGHT(BeautyMode.EYE_HEIGHT),

    /** Eye distance. */
    EYE_DISTANCE(BeautyMode.EYE_DISTANCE),

    /** Eye angle. */
    EYE_ANGLE(BeautyMode.EYE_SLANT)

    ;

    /**
     * This BeautyMode selects which intensity range check applies.
     */
    final BeautyMode beautyMode;

    ReshapeEffect(final BeautyMode beautyMode) {
        this.beautyMode = beautyMode;
    }

    /**
     * Only JAW and CHEEKBONE use checkIntensity; every other effect uses checkShapeIntensity. The
     * name is passed through to the check. Failures are left to the caller, which
     * getValidIntensity handles by catching them.
     */
    public final int checkAndGetValidIntensity(final int intensity, final String name) {
        switch (beautyMode) {
            case FACE_JAW:
            case FACE_CHEEKBONE:
                return ValueChecker.checkIntensity(intensity, name);
            default:
                return ValueChecker.checkShapeIntensity(intensity, name);
        }
    }

    /**
     * Gets the intensity checked against the range of this effect.
     *
     * @param intensity A target intensity.
     * @return The checked intensity, or 0 if the check fails.
     */
    public final int getValidIntensity(final int intensity) {
        // Any Throwable from the check, not only a range failure, is turned into 0.
        try {
            return checkAndGetValidIntensity(intensity, "intensity");
        } catch (final Throwable ex) {
            return 0;
        }
    }
}
