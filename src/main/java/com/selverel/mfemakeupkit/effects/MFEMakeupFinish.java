/*
 * Names the finish options for each makeup category and parses them from text: mapStringToFinish
 * turns one snake-case key into a constant, and stringToFinishList applies it to every item of a
 * bracketed, quoted, comma-separated list. Any key without a match becomes Undefined.
 */
package com.selverel.mfemakeupkit.effects;

import android.util.Log;

import java.util.ArrayList;

@SuppressWarnings("unused")
public enum MFEMakeupFinish {
    /**
     * Undefined is the fallback that mapStringToFinish returns for any text it does not recognize.
     */
    BlushMatte, BlushNatural, BlushRadiant, BlushShimmer, ContourMatte, ContourNatural, ContourRadiant, ContourShimmer, FaceDewy, FaceMatte, FaceNatural,
    EyelinerGlossy, EyelinerMatte, EyelinerMetallic, EyelinerNatural, EyelinerSatin, EyelinerSparkle, EyeshadowGlossy, EyeshadowMatte, EyeshadowMetallic,
    EyeshadowNatural, EyeshadowSatin, EyeshadowSparkle, LipcolorHighshine, LipcolorMatte, LipcolorMetallic, LipcolorNatural, LipcolorSatin, 
    LipcolorSparkle, LipcolorVinyl, Undefined;

    public static MFEMakeupFinish mapStringToFinish(String definition) {
        // Surrounding whitespace is dropped before matching, but matching is case-sensitive, so
        // "Blush_Matte" gives Undefined; a null argument throws NullPointerException here.
        definition = definition.trim();
        MFEMakeupFinish ret;
        switch (definition) {
            case "blush_matte":
                ret = BlushMatte;
                break;
            case "blush_natural":
                ret = BlushNatural;
                break;
            case "blush_radiant":
                ret = BlushRadiant;
                break;
            case "blush_shimmer":
                ret = BlushShimmer;
                break;
            case "contour_matte":
                ret = ContourMatte;
                break;
            case "contour_natural":
                ret = ContourNatural;
                break;
            case "contour_radiant":
                ret = ContourRadiant;
                break;
            case "contour_shimmer":
                ret = ContourShimmer;
                break;
            case "face_dewy":
                ret = FaceDewy;
                break;
            case "face_matte":
                ret = FaceMatte;
                break;
            case "face_natural":
                ret = FaceNatural;
                break;
            case "eyeliner_glossy":
                ret = EyelinerGlossy;
                break;
            case "eyeliner_matte":
                ret = EyelinerMatte;
                break;
            case "eyeliner_metallic":
                ret = EyelinerMetallic;
                break;
            case "eyeliner_natural":
                ret = EyelinerNatural;
                break;
            case "eyeliner_satin":
                ret = EyelinerSatin;
                break;
            case "eyeliner_sparkle":
                ret = EyelinerSparkle;
                break;
            case "eyeshadow_glossy":
                ret = EyeshadowGlossy;
                break;
            case "eyeshadow_matte":
                ret = EyeshadowMatte;
                break;
            case "eyeshadow_metallic":
                ret = EyeshadowMetallic;
                break;
            case "eyeshadow_natural":
                ret = EyeshadowNatural;
                break;
            case "eyeshadow_satin":
                ret = EyeshadowSatin;
                break;
            case "eyeshadow_sparkle":
                ret = EyeshadowSparkle;
                break;
            case "lipcolor_highshine":
                ret = LipcolorHighshine;
                break;
            case "lipcolor_matte":
                ret = LipcolorMatte;
                break;
            case "lipcolor_metallic":
                ret = LipcolorMetallic;
                break;
            case "lipcolor_natural":
                ret = LipcolorNatural;
                break;
            case "lipcolor_satin":
                ret = LipcolorSatin;
                break;
            case "lipcolor_sparkle":
                ret = LipcolorSparkle;
                break;
            case "lipcolor_vinyl":
                ret = LipcolorVinyl;
                break;
            default:
                ret = Undefined;
                break;
        }
        // Only a non-empty unknown key is logged; an empty or all-whitespace string still maps to
        // Undefined, without a log entry.
        if (!definition.isEmpty() && ret == Undefined) {
            Log.e("Error", "Unknown Finish Provided: " + definition);
        }
        return ret;
    }

    /**
     * Returns a new list, never null, with one entry per non-empty item in input order.
     */
    public static ArrayList<MFEMakeupFinish> stringToFinishList(String value) {
        ArrayList<MFEMakeupFinish> ret = new ArrayList<>();
        // Null, empty and strings of two characters or fewer, such as "[]", all give an empty
        // list.
        if (value != null && !value.isEmpty() && value.length() > 2) {
            // The first and last characters are cut off without checking them, so the input is
            // expected to be wrapped, as in ["face_matte", "lipcolor_vinyl"], which after quote
            // removal and the split gives FaceMatte and LipcolorVinyl.
            value = value.substring(1, value.length() - 1);
            value  = value.replace("\"", "");
            String[] splitValue = value.split(",");
            for (String item : splitValue) {
                item = item.trim();
                // Empty pieces, from ",," or a trailing comma, are skipped, but an unrecognized
                // piece is kept as an Undefined entry rather than dropped.
                if (!item.isEmpty()) {
                    ret.add(mapStringToFinish(item));
                }
            }
        }
        return ret;
    }
}
