package com.selverel.mfemakeupkit.effects;

/**
 * <b>Class Description:</b><br/>
 * Specialized Layer Class for MFEMakeupProduct instances for the Lip Liner sub-category.
 * @see MFEMakeupProduct
 */
public class MFEMakeupLipLinerLayer extends MFEMakeupLayer implements Cloneable{

    float thickness;

    /**
     * Layer instance for the given product with the given thickness.
     *
     * @param _product the product that created this layer.
     * @param _thickness the initial thickness to be applied to the product
     */
    public MFEMakeupLipLinerLayer(MFEMakeupProduct _product, float _thickness) {
        super(_product);
        thickness = _thickness;
    }

    /**
     * Layer instance for the given product with the default thickness.
     *
     * @param _product the product that created this layer.
     */
    public MFEMakeupLipLinerLayer(MFEMakeupProduct _product) {
        super(_product);
        // This is the default thickness. Keep it equal to the 4 set by the no-argument
        // constructor.
        thickness = 4f;
    }

    public MFEMakeupLipLinerLayer() {
        thickness = 4f;
    }


    /**
     * Make a copy of this Layer.<br> The clone
     * has the same value for all properties as this Layer.
     *
     * @return copy of this Layer.
     */
    @Override
    public MFEMakeupLipLinerLayer clone() {
        // The no-argument constructor is used so the base state can be filled in by
        // copyBasePropertiesToOther afterwards.
        MFEMakeupLipLinerLayer retval = new MFEMakeupLipLinerLayer();
        copyBasePropertiesToOther(retval);
        // Any field added to this class must also be copied here. This method builds a new
        // instance rather than calling Object.clone, so nothing is copied implicitly beyond the
        // base properties and thickness.
        retval.thickness = this.thickness;
        return retval;
    }
}
