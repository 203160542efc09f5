package onboarding;

import app.coroutine.ExceptionFactory;

import app.compose.ComposeNodes;

import styles.TextStyleHelper;

import graphics.Colors;

/**
 * Immutable value describing an info banner's look: a packed long color, an icon resource id and a
 * content-description resource id. Equality, hashing and toString all use these three fields.
 */
public final class InfoBannerStyle {
    public final long backgroundColor;
    public final int iconContentDescriptionRes;
    public final int iconRes;

    public InfoBannerStyle(long j, int i, int i2) {
        this.backgroundColor = j;
        this.iconRes = i;
        this.iconContentDescriptionRes = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoBannerStyle)) {
            return false;
        }
        InfoBannerStyle infoBannerStyle = (InfoBannerStyle) obj;
        // The color is compared through Colors.areEqual and the two resource ids by value. hashCode must
        // use the same three fields.
        return Colors.areEqual(this.backgroundColor, infoBannerStyle.backgroundColor) && this.iconRes == infoBannerStyle.iconRes && this.iconContentDescriptionRes == infoBannerStyle.iconContentDescriptionRes;
    }

    public final int hashCode() {
        int i = Colors.stability;
        // Starts from the color's Long hash times 31, mixes in iconRes through
        // TextStyleHelper.hashInt with 31, then adds the description id's hash. Equal styles hash
        // alike only while Colors.areEqual agrees with plain long equality.
        return Integer.hashCode(this.iconContentDescriptionRes) + TextStyleHelper.hashInt(this.iconRes, Long.hashCode(this.backgroundColor) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("InfoBannerStyle(backgroundColor=");
        // Produces text of the form InfoBannerStyle(backgroundColor=..., iconRes=...,
        // iconContentDescriptionRes=...), with the color written by ExceptionFactory.appendColor.
        ExceptionFactory.appendColor(this.backgroundColor, ", iconRes=", sb);
        sb.append(this.iconRes);
        sb.append(", iconContentDescriptionRes=");
        return ComposeNodes.appendClosing(sb, this.iconContentDescriptionRes, ')');
    }
}
