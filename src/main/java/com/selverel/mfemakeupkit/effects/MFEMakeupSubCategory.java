package com.selverel.mfemakeupkit.effects;

import android.util.Log;

/**
 * <b>Class Description:</b><br/>
 * Type Safe Enum used to describe product sub-categories.
 */
public enum MFEMakeupSubCategory {
    /**
     * Cream version of a blush products sub category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BlushCream,

    /**
     * Liquid version of a blush products sub category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BlushLiquid,

    /**
     * Powder version of a blush products sub category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BlushPowder,

    /**
     * Stick version of a blush products sub category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BlushStick,

    /**
     * Cream version of an eyebrow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BrowCream,

    /**
     * Gel version of an eyebrow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BrowGel,

    /**
     * Liquid version of an eyebrow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BrowLiquid,

    /**
     * Pencil version of an eyebrow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BrowPencil,

    /**
     * Powder version of an eyebrow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    BrowPowder,

    /**
     * Cream version of a concealer product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    ConcealerCream,

    /**
     * Liquid version of a concealer product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    ConcealerLiquid,

    /**
     * Powder version of a concealer product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    ConcealerPowder,

    /**
     * Stick version of a concealer product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    ConcealerStick,

    /**
     * Cream version of a highlight product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    ContourHighlightCream,

    /**
     * Liquid version of a highlight product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    ContourHighlightLiquid,

    /**
     * Powder version of a highlight product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    ContourHighlightPowder,

    /**
     * Stick version of a highlight product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    ContourHighlightStick,

    /**
     * Gel version of an eyeliner product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    EyelinerGel,

    /**
     * Liquid version of an eyeliner product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    EyelinerLiquid,

    /**
     * Pencil version of an eyeliner product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    EyelinerPencil,

    /**
     * Cream version of an eyeshadow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    EyeshadowCream,

    /**
     * Liquid version of an eyeshadow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    EyeshadowLiquid,

    /**
     * Pencil version of an eyeshadow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    EyeshadowPencil,

    /**
     * Powder version of an eyeshadow product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    EyeshadowPowder,

    /**
     * Cream version of a foundation product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    FoundationCream,

    /**
     * Liquid version of a foundation product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    FoundationLiquid,

    /**
     * Powder version of a foundation product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    FoundationPowder,

    /**
     * Stick version of a foundation product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    FoundationStick,

    /**
     * Lip Balm version of a lip color product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    LipcolorLipBalm,

    /**
     * Lip Gloss version of a lip color product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    LipcolorLipGloss,

    /**
     * Lip Plumper version of a lip color product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    LipcolorLipPlumper,

    /**
     * Lip Stain version of a lip color product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    LipcolorLipStain,

    /**
     * Lipstick version of a lip color product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    LipcolorLipstick,

    /**
     * Liquid version of a lip color product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    LipcolorLiquid,

    /**
     * Curling version of a Mascara product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    MascaraCurling,

    /**
     * Lengthening version of a Mascara product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    MascaraLengthening,

    /**
     * Natural version of a Mascara product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    MascaraNatural,

    /**
     * Volumizing version of a Mascara product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    MascaraVolumizing,

    /**
     * Waterproof version of a Mascara product sub-category.
     * @see #mapStringToSubCategory(java.lang.String)
     */
    MascaraWaterproof,

    /**
     * undefined static type. Returned when the sub-category string is empty
     * or not recognized.
     */
    Undefined;

    /**
     * Takes _str and matches it to the MFEMakeupSubCategory enum
     * value it names exactly (after trimming). If there is no match, will return
     * Undefined type.
     *
     * @param _str the sub-category string to match to the enum.
     * @return the type corresponding to this string or Undefined.
     */
    static public MFEMakeupSubCategory mapStringToSubCategory(String _str) {
        // _str must not be null, because trim() would throw NullPointerException. Only surrounding
        // whitespace is removed, so " brow_gel " maps to BrowGel. Matching stays case-sensitive,
        // so "Brow_Gel" maps to Undefined.
        String trimmed_string = _str.trim();
        // Undefined is the fallback for every string that matches no case. The switch has no
        // default branch, so this initial value is what is returned for unknown input.
        MFEMakeupSubCategory retval = Undefined;
        // Keys are lowercase, with an underscore between the category and the form. Enum names
        // cannot be derived from the key mechanically: "contourandhighlight_stick" maps to
        // ContourHighlightStick, and "lipcolor_lipgloss" maps to LipcolorLipGloss. Each new enum
        // constant therefore needs its own case here, or it can never be produced from a string.
        // No key maps to Undefined, so asking for it by name also yields Undefined, and it is
        // logged as unknown.
        switch (trimmed_string) {
            case "foundation_liquid":
                retval = FoundationLiquid;
                break;
            case "foundation_stick":
                retval = FoundationStick;
                break;
            case "foundation_powder":
                retval = FoundationPowder;
                break;
            case "foundation_cream":
                retval = FoundationCream;
                break;
            case "concealer_liquid":
                retval = ConcealerLiquid;
                break;
            case "concealer_stick":
                retval = ConcealerStick;
                break;
            case "concealer_powder":
                retval = ConcealerPowder;
                break;
            case "concealer_cream":
                retval = ConcealerCream;
                break;
            case "eyeshadow_liquid":
                retval = EyeshadowLiquid;
                break;
            case "eyeshadow_pencil":
                retval = EyeshadowPencil;
                break;
            case "eyeshadow_powder":
                retval = EyeshadowPowder;
                break;
            case "eyeshadow_cream":
                retval = EyeshadowCream;
                break;
            case "lipcolor_liquid":
                retval = LipcolorLiquid;
                break;
            // The keys for the lip color forms use the lowercase joined word ("lipgloss",
            // "lipstick", "lipbalm", "lipstain", "lipplumper") with no extra underscore. An input
            // such as "lipcolor_lip_gloss" maps to Undefined and is logged.
            case "lipcolor_lipgloss":
                retval = LipcolorLipGloss;
                break;
            case "lipcolor_lipstick":
                retval = LipcolorLipstick;
                break;
            case "lipcolor_lipbalm":
                retval = LipcolorLipBalm;
                break;
            case "lipcolor_lipstain":
                retval = LipcolorLipStain;
                break;
            case "lipcolor_lipplumper":
                retval = LipcolorLipPlumper;
                break;
            case "blush_liquid":
                retval = BlushLiquid;
                break;
            case "blush_powder":
                retval = BlushPowder;
                break;
            case "blush_stick":
                retval = BlushStick;
                break;
            case "blush_cream":
                retval = BlushCream;
                break;
            case "eyeliner_pencil":
                retval = EyelinerPencil;
                break;
            case "eyeliner_liquid":
                retval = EyelinerLiquid;
                break;
            case "eyeliner_gel":
                retval = EyelinerGel;
                break;
            case "brow_powder":
                retval = BrowPowder;
                break;
            case "brow_liquid":
                retval = BrowLiquid;
                break;
            case "brow_pencil":
                retval = BrowPencil;
                break;
            case "brow_cream":
                retval = BrowCream;
                break;
            case "brow_gel":
                retval = BrowGel;
                break;
            // The contour keys spell out "contourandhighlight" as one word.
            // "contour_highlight_liquid" does not match and maps to Undefined.
            case "contourandhighlight_liquid":
                retval = ContourHighlightLiquid;
                break;
            case "contourandhighlight_powder":
                retval = ContourHighlightPowder;
                break;
            case "contourandhighlight_cream":
                retval = ContourHighlightCream;
                break;
            case "contourandhighlight_stick":
                retval = ContourHighlightStick;
                break;
            // The five mascara forms each have their own key. Mascara has no liquid, powder or
            // cream variant here, so "mascara_liquid" maps to Undefined.
            case "mascara_volumizing":
                retval = MascaraVolumizing;
                break;
            case "mascara_lengthening":
                retval = MascaraLengthening;
                break;
            case "mascara_natural":
                retval = MascaraNatural;
                break;
            case "mascara_waterproof":
                retval = MascaraWaterproof;
                break;
            case "mascara_curling":
                retval = MascaraCurling;
                break;
        }
        // An empty or whitespace-only string returns Undefined without logging. Any other
        // unmatched string is logged under the tag "Error" and still returns Undefined rather than
        // throwing, so callers must check for Undefined themselves.
        if( !trimmed_string.isEmpty() && retval == Undefined)
            Log.e("Error", "Unknown Sub-Category Provided: " + trimmed_string);
        // The result is never null. It is either a matched constant or Undefined.
        return retval;
    }
}
