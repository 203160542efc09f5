package app.skin2;

/**
 * The string resources that describe one skin type: name, description, title and details URL.
 */
public abstract class SkinTypeBase {
    public final int nameRes;
    public final int descriptionRes;
    public final int titleRes;
    public final int detailsUrlRes;

    public SkinTypeBase(int nameRes, int descriptionRes, int titleRes, int detailsUrlRes) {
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.titleRes = titleRes;
        this.detailsUrlRes = detailsUrlRes;
    }
}
