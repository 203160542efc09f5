package com.selverel.mfemakeupkit.tutorial;

/**
 * Tutorial Arrow options
 * @hidden
 */
public class ArrowParameters {
	
	/**
	 * Both points default to the left eye centre with zero offset, so an arrow left unset has zero
	 * length.
	 */
	public ReferencePoint startPoint = new ReferencePoint(); //!< Start of the arrow
	public ReferencePoint endPoint = new ReferencePoint(); //!< End of arrow (point - make sure this is as close as possible to the tip of the arrow) 
	public float curveAmount = 1.0f;	//!< How much curvature should be applied to the arrow's tail? [0.0, 1.0] 
	public float lineThickness = 5.0f;					//!< The thickness of the arrow's tail 
	public float arrowSize = 25.0f;							//!< The height of the triangle making up the arrow head 
	
}
