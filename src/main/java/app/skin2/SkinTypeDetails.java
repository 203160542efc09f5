/*
 * Five constants that pair each skin type with four string resource IDs, passed in the order name,
 * description, title and details URL. UNKNOWN uses unknown_skin in all four places, so its
 * description, title and link all resolve to the same text.
 */
package app.skin2;

import com.talsarex.main.R;

public final class SkinTypeDetails extends SkinTypeBase {

    public static final SkinTypeDetails COMBINATION = new SkinTypeDetails(R.string.combination_skin, R.string.combination_skin_description, R.string.combination_skin_title, R.string.skin_type_combination_details_url);
    public static final SkinTypeDetails DRY = new SkinTypeDetails(R.string.dry_skin, R.string.dry_skin_description, R.string.dry_skin_title, R.string.skin_type_dry_details_url);
    public static final SkinTypeDetails NORMAL = new SkinTypeDetails(R.string.normal_skin, R.string.normal_skin_description, R.string.normal_skin_title, R.string.skin_type_normal_details_url);
    public static final SkinTypeDetails OILY = new SkinTypeDetails(R.string.oily_skin, R.string.oily_skin_description, R.string.oily_skin_title, R.string.skin_type_oily_details_url);
    public static final SkinTypeDetails UNKNOWN = new SkinTypeDetails(R.string.unknown_skin, R.string.unknown_skin, R.string.unknown_skin, R.string.unknown_skin);

    /**
     * All four IDs are plain ints, so swapping two of them still compiles but shows the wrong
     * text.
     */
    public SkinTypeDetails(int nameResId, int descriptionResId, int titleResId, int detailsUrlResId) {
        super(nameResId, descriptionResId, titleResId, detailsUrlResId);
    }
}
