/*
 * Carries one skin shade analysis result as public mutable fields: an id and time, an RGB skin
 * color, two Lab skin-tone triples and a Fitzpatrick scale value. toString groups each color's
 * three channels into one tuple for logging. A copy constructor duplicates all twelve fields, so a
 * snapshot stays unchanged when the source is later overwritten.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;
import com.google.common.base.MoreObjects;

@KeepClassMembers
public final class ShadeFinderReport {
    public float adaptive_skin_tone_lab_a;
    public float adaptive_skin_tone_lab_b;
    public float adaptive_skin_tone_lab_l;
    public int fitzpatrick_scale;
    public int report_id;
    public double report_time;
    public float rm200qc_skin_tone_lab_a;
    public float rm200qc_skin_tone_lab_b;
    public float rm200qc_skin_tone_lab_l;
    public int skin_color_rgb_b;
    public int skin_color_rgb_g;
    public int skin_color_rgb_r;

    public ShadeFinderReport() {
    }

    /**
     * Example: r=200, g=150, b=120 prints as skin_color_rgb=(200, 150, 120); Lab triples are
     * printed in l, a, b order, not in field declaration order.
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(ShadeFinderReport.class).add("report_id", this.report_id).add("report_time", this.report_time).add("skin_color_rgb", "(" + this.skin_color_rgb_r + ", " + this.skin_color_rgb_g + ", " + this.skin_color_rgb_b + ")").add("adaptive_skin_tone_lab", "(" + this.adaptive_skin_tone_lab_l + ", " + this.adaptive_skin_tone_lab_a + ", " + this.adaptive_skin_tone_lab_b + ")").add("rm200qc_skin_tone_lab", "(" + this.rm200qc_skin_tone_lab_l + ", " + this.rm200qc_skin_tone_lab_a + ", " + this.rm200qc_skin_tone_lab_b + ")").add("fitzpatrick_scale", this.fitzpatrick_scale).toString();
    }

    /**
     * Copies every field one by one; a field added to the class must be added here too, or copies
     * will leave it at its default.
     */
    public ShadeFinderReport(ShadeFinderReport shadeFinderReport) {
        this.report_id = shadeFinderReport.report_id;
        this.report_time = shadeFinderReport.report_time;
        this.skin_color_rgb_r = shadeFinderReport.skin_color_rgb_r;
        this.skin_color_rgb_g = shadeFinderReport.skin_color_rgb_g;
        this.skin_color_rgb_b = shadeFinderReport.skin_color_rgb_b;
        this.adaptive_skin_tone_lab_l = shadeFinderReport.adaptive_skin_tone_lab_l;
        this.adaptive_skin_tone_lab_a = shadeFinderReport.adaptive_skin_tone_lab_a;
        this.adaptive_skin_tone_lab_b = shadeFinderReport.adaptive_skin_tone_lab_b;
        this.rm200qc_skin_tone_lab_l = shadeFinderReport.rm200qc_skin_tone_lab_l;
        this.rm200qc_skin_tone_lab_a = shadeFinderReport.rm200qc_skin_tone_lab_a;
        this.rm200qc_skin_tone_lab_b = shadeFinderReport.rm200qc_skin_tone_lab_b;
        this.fitzpatrick_scale = shadeFinderReport.fitzpatrick_scale;
    }
}
