/*
 * Groups four plain result holders for a skin-care analysis: lighting quality, overall score and
 * skin age, a check of face position and quality with head angles, and a per-feature score. All
 * fields are public and mutable. Only BadLightingReport and SkinCareCheckResult offer copy
 * constructors for taking snapshots.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;

public final class SkinCare3 {
    @KeepClassMembers
    public static class BadLightingReport {
        public float backlighting;
        /**
         * Stored independently of the four float scores; nothing here ties them together or
         * enforces a range on any of them.
         */
        public boolean is_valid;
        public float over_exposure;
        public float under_exposure;
        public float uneven_lighting;

        public BadLightingReport() {
        }

        /**
         * Copies all five fields so the copy is unaffected by later writes to the source.
         */
        public BadLightingReport(BadLightingReport badLightingReport) {
            this.is_valid = badLightingReport.is_valid;
            this.backlighting = badLightingReport.backlighting;
            this.over_exposure = badLightingReport.over_exposure;
            this.under_exposure = badLightingReport.under_exposure;
            this.uneven_lighting = badLightingReport.uneven_lighting;
        }
    }

    @KeepClassMembers
    public static class OverallReport {
        public int overallScore;
        public int skinAge;

        public OverallReport() {
        }
    }

    @KeepClassMembers
    public static class SkinCareCheckResult {
        public int m_face_area_quality;
        public int m_face_center_quality;
        public int m_face_frontal_quality;
        public boolean m_is_face_detected;
        public int m_lighting_quality;
        public int m_naked_eye_quality;
        public float m_pitch;
        public float m_roll;
        public float m_yaw;

        public SkinCareCheckResult() {
        }

        /**
         * Copies all nine fields; a field added to the class must be added here as well, or copies
         * will keep its default.
         */
        public SkinCareCheckResult(SkinCareCheckResult skinCareCheckResult) {
            this.m_face_area_quality = skinCareCheckResult.m_face_area_quality;
            this.m_face_frontal_quality = skinCareCheckResult.m_face_frontal_quality;
            this.m_lighting_quality = skinCareCheckResult.m_lighting_quality;
            this.m_naked_eye_quality = skinCareCheckResult.m_naked_eye_quality;
            this.m_face_center_quality = skinCareCheckResult.m_face_center_quality;
            this.m_is_face_detected = skinCareCheckResult.m_is_face_detected;
            this.m_roll = skinCareCheckResult.m_roll;
            this.m_pitch = skinCareCheckResult.m_pitch;
            this.m_yaw = skinCareCheckResult.m_yaw;
        }
    }

    /**
     * Pairs an engine feature name with a raw float score and an integer UI score; no conversion
     * between the two scores is done here.
     */
    @KeepClassMembers
    public static class SkinFeatureReport {
        public String engineFeature;
        public float rawScore;
        public int uiScore;

        public SkinFeatureReport() {
        }
    }
}
