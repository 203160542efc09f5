/*
 * A concealer layer built on the foundation layer, adding a style plus an offset and scale pair
 * that the constructor presets by style and that clone carries over to the copy.
 */
package com.selverel.mfemakeupkit.effects;

@SuppressWarnings("unused")
public class MFEMakeupConcealerLayer extends MFEMakeupFoundationLayer implements MFEMakeupConcealerBaseLayer {

    public enum Style {
        Custom, Default;

        /**
         * Returns the constant names in declaration order, here Custom then Default.
         */
        private static String[] getEnumNames() {
            Style[] values = Style.values();
            String[] names = new String[values.length];
            for (int i=0;i<values.length;i++) {
                names[i] = values[i].name();
            }
            return names;
        }
    }

    public final Style style;
    public float offsetX;
    public float offsetY;
    public float scaleX;
    public float scaleY;

    public MFEMakeupConcealerLayer() {
        // No product and the Custom style, so the identity offsets and scales below apply.
        this(null, Style.Custom);
    }

    public MFEMakeupConcealerLayer(MFEMakeupProduct product, Style style) {
        super(product);
        // A null style falls back to Custom rather than failing.
        if (style == null) {
            style = Style.Custom;
        }
        this.style = style;

        // Custom starts from no shift and unit scale; any other style, which can only be Default,
        // gets fixed preset values and a different sourceSide.
        if (style == Style.Custom) {
            this.offsetX = 0.f;
            this.offsetY = 0.f;
            this.scaleX = 1.f;
            this.scaleY = 1.f;
            this.sourceSide = 1;
        }
        else {
            // Default style
            this.offsetX = 0.1363f;
            this.offsetY = -0.2416f;
            this.scaleX = 1.3320f;
            this.scaleY = 1.0450f;
            this.sourceSide = 2;
        }
    }

    /**
     * Builds a new concealer of the same style; base fields come from copyBasePropertiesToOther,
     * then the shade-matched product, offsets and scales are copied.
     */
    @Override
    public MFEMakeupConcealerLayer clone() {
        // The constructor presets offsets and sourceSide for the style; the assignments after it
        // replace the offsets and scales with this layer's current values.
        MFEMakeupConcealerLayer copy = new MFEMakeupConcealerLayer(null, style);
        this.copyBasePropertiesToOther(copy);
        copy.shadeMatchedProduct = shadeMatchedProduct == null? null : shadeMatchedProduct.clone();
        copy.offsetX = offsetX;
        copy.offsetY = offsetY;
        copy.scaleX = scaleX;
        copy.scaleY = scaleY;
        return copy;
    }
}
