/*
 * Wraps one frame's skin-care check result, bad-lighting report, mirror flag and pose angle, and
 * translates raw numeric codes into public quality enums. The frontal, left and right qualities
 * all read the same frontal code field, while face area uses its own code. Lighting picks the
 * strongest of four scored problems and grades it against fixed thresholds. No field changes after
 * construction, so the getters can be called in any order.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;

@Keep
@KeepPublicClassMembers
public final class SkinCareQualityCheck {

    @Keep
    @KeepPublicClassMembers
    public enum FaceAreaQuality {
        UNKNOWN,

        /**
         * You should enlarge the face area.
         */
        TOO_SMALL,

        /**
         * Your face is out of proper area.
         */
        OUT_OF_BOUNDARY,

        /**
         * You are good with face area.
         */
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceFrontalQuality {
        UNKNOWN,
        BAD,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceLeftQuality {
        UNKNOWN,
        BAD,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum FaceRightQuality {
        UNKNOWN,
        BAD,
        GOOD
    }

    @Keep
    @KeepPublicClassMembers
    public enum LightingQuality {
        UNKNOWN,
        OVER_EXPOSED,
        UNDER_EXPOSED,
        BACKLIGHTING,
        UNEVEN,
        NORMAL,
        GOOD
    }

    private final SkinCare3.SkinCareCheckResult skinCareCheckResult;
    private final SkinCare3.BadLightingReport badLightingReport;
    private final Boolean mirrored;
    private final float facePoseDegree;

    public SkinCareQualityCheck(final SkinCare3.SkinCareCheckResult skinCareCheckResult, final SkinCare3.BadLightingReport badLightingReport, final Boolean mirrored, float facePoseDegree) {
        this.skinCareCheckResult = skinCareCheckResult;
        this.badLightingReport = badLightingReport;
        this.mirrored = mirrored;
        this.facePoseDegree = facePoseDegree;
    }

    /**
     * Gets the quality with face area.
     *
     * @return {@link FaceAreaQuality}.
     */
    public final FaceAreaQuality getFaceAreaQuality() {
        // Codes 1 to 3 map to TOO_SMALL, OUT_OF_BOUNDARY and GOOD; zero, negatives and anything
        // above 3 give UNKNOWN.
        switch (skinCareCheckResult.m_face_area_quality) {
            case 1:
                return FaceAreaQuality.TOO_SMALL;
            case 2:
                return FaceAreaQuality.OUT_OF_BOUNDARY;
            case 3:
                return FaceAreaQuality.GOOD;
            default:
                return FaceAreaQuality.UNKNOWN;
        }
    }

    /**
     * Gets the quality with the head of user is turned left or right.
     *
     * @return {@link FaceFrontalQuality}.
     */
    public final FaceFrontalQuality getFaceFrontalQuality() {
        // Only codes 1 and 2 count here; the side codes 4, 5, 7 and 8 read by the left and right
        // getters return UNKNOWN from this method.
        switch (skinCareCheckResult.m_face_frontal_quality) {
            case 1:
                return FaceFrontalQuality.BAD;
            case 2:
                return FaceFrontalQuality.GOOD;
            default:
                return FaceFrontalQuality.UNKNOWN;
        }
    }

    /**
     * Gets the pose degree of face.
     */
    public final float getFacePoseDegree() {
        return facePoseDegree;
    }

    /**
     * Gets the facial quality of the left side of the face.
     *
     * @return {@link FaceLeftQuality}.
     */
    public final FaceLeftQuality getFaceLeftQuality() {
        // When mirrored, the sides swap: the left side uses codes 7 and 8, which the unmirrored
        // right side uses. Example: code 7 unmirrored gives left UNKNOWN and right BAD, and
        // mirrored gives left BAD.
        final boolean mirrored = this.mirrored;
        final int quality = skinCareCheckResult.m_face_frontal_quality;
        if (mirrored) {
            switch (quality) {
                case 7:
                    return FaceLeftQuality.BAD;
                case 8:
                    return FaceLeftQuality.GOOD;
                default:
                    return FaceLeftQuality.UNKNOWN;
            }
        }
        switch (quality) {
            case 4:
                return FaceLeftQuality.BAD;
            case 5:
                return FaceLeftQuality.GOOD;
            default:
                return FaceLeftQuality.UNKNOWN;
        }
    }

    /**
     * Gets the facial quality of the right side of the face.
     *
     * @return {@link FaceRightQuality}.
     */
    public final FaceRightQuality getFaceRightQuality() {
        // Counterpart of getFaceLeftQuality: mirrored reads codes 4 and 5, unmirrored reads 7 and
        // 8.
        final boolean mirrored = this.mirrored;
        final int quality = skinCareCheckResult.m_face_frontal_quality;
        if (mirrored) {
            switch (quality) {
                case 4:
                    return FaceRightQuality.BAD;
                case 5:
                    return FaceRightQuality.GOOD;
                default:
                    return FaceRightQuality.UNKNOWN;
            }
        }
        switch (quality) {
            case 7:
                return FaceRightQuality.BAD;
            case 8:
                return FaceRightQuality.GOOD;
            default:
                return FaceRightQuality.UNKNOWN;
        }
    }

    /**
     * Gets the quality of lighting.
     *
     * @return {@link LightingQuality}.
     */
    public final LightingQuality getLightingQuality() {
        if (badLightingReport.is_valid) {
            // The values and types arrays are index-aligned, so reordering one without the other
            // reports the wrong issue.
            final float[] values = {badLightingReport.backlighting,
                                    badLightingReport.over_exposure,
                                    badLightingReport.under_exposure,
                                    badLightingReport.uneven_lighting};
            final LightingQuality[] types = {LightingQuality.BACKLIGHTING,
                                             LightingQuality.OVER_EXPOSED,
                                             LightingQuality.UNDER_EXPOSED,
                                             LightingQuality.UNEVEN};
            // Starting from 0 means a score at or below zero never wins; if every score is,
            // maxValue stays 0 and the result is GOOD. The strict comparison keeps the earliest
            // index on ties, so array order decides which issue is reported.
            int maxIndex = 0;
            float maxValue = 0.0F;
            for (int i = 0; i < values.length; i++) {
                if (Float.compare(values[i], maxValue) > 0) {
                    maxIndex = i;
                    maxValue = values[i];
                }
            }

            // thresholds on the strongest lighting issue
            if (maxValue < 0.15F) {
                return LightingQuality.GOOD;
            } else if (maxValue < 0.4F) {
                return LightingQuality.NORMAL;
            }

            // Reached only when the strongest score is at least 0.4. For example, scores {0.2,
            // 0.5, 0.1, 0.45} pick index 1, OVER_EXPOSED, while a top score of 0.3 would give
            // NORMAL.
            return types[maxIndex];

        }
        // An invalid report gives UNKNOWN without reading any score.
        return LightingQuality.UNKNOWN;
    }
}
