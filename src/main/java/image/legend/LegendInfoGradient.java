/*
 * Gradient legend value whose top and bottom labels are fixed string resources, so only the color
 * stop list varies between instances. Equality compares just that list.
 */
package image.legend;

import com.talsarex.main.R;

import java.util.List;

public final class LegendInfoGradient {
    public final List colorStops;

    public LegendInfoGradient(List list) {
        this.colorStops = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegendInfoGradient)) {
            return false;
        }
        LegendInfoGradient legendInfoGradient = (LegendInfoGradient) obj;
        return this.colorStops.equals(legendInfoGradient.colorStops);
    }

    public final int hashCode() {
        // The label ids folded in are the same for every instance, leaving colorStops as the only
        // varying input, which matches equals.
        return this.colorStops.hashCode() + x6.a_2.a(R.string.image_analysis_legend_dry, Integer.hashCode(R.string.image_analysis_legend_hydrated) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LegendInfoGradient(labelTop=2131952028, labelBottom=2131952027, colorStops=");
        return d0.h_2.l(sb, this.colorStops, ')');
    }
}
