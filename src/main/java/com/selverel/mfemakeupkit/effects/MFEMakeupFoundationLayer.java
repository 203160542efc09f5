/*
 * A makeup layer that can also hold a second, shade-matched product, and whose clone copies that
 * product along with the base properties.
 */
package com.selverel.mfemakeupkit.effects;

@SuppressWarnings("unused")
public class MFEMakeupFoundationLayer extends MFEMakeupLayer implements Cloneable {

    /**
     * Null means no shade-matched product; clone keeps it null.
     */
    public MFEMakeupProduct shadeMatchedProduct = null;

    public MFEMakeupFoundationLayer() {
        super();
    }

    public MFEMakeupFoundationLayer(MFEMakeupProduct product) {
        super(product);
    }

    public MFEMakeupFoundationLayer(MFEMakeupProduct product, MFEMakeupProduct shadeMatchedProduct) {
        this(product);
        this.shadeMatchedProduct = shadeMatchedProduct;
    }

    @Override
    public MFEMakeupFoundationLayer clone() {
        MFEMakeupFoundationLayer copy = new MFEMakeupFoundationLayer();
        this.copyBasePropertiesToOther(copy);
        // The shade-matched product is set through its own clone() rather than shared by
        // reference; null stays null.
        copy.shadeMatchedProduct = shadeMatchedProduct == null? null : shadeMatchedProduct.clone();
        return copy;
    }
}
