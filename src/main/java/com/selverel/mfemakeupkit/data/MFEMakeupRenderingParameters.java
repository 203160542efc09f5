/*
 * Holds mutable display options for makeup rendering. By default every overlay and effect flag is
 * off, the fill mode is AspectFill and the minimum face size is zero.
 */
package com.selverel.mfemakeupkit.data;

public class MFEMakeupRenderingParameters {
	public boolean shouldShowTrackerFacePoints = false;
	public boolean shouldShowEstimatedFacePoints = false;
	public boolean shouldShowFaceBox = false;
	public boolean shouldShowMaskVertices = false;
	public boolean shouldApplyFaceChartEffect = false;
	public FillMode fillMode = FillMode.AspectFill;
	public float minFaceSizePercentage = 0f;
	
	public enum FillMode {
		Scale,
		AspectFill,
		FaceAspectFill
	}
	
	/**
	 * Simple copy of the instance
	 * 
	 * @return The cloned instance
	 */
	@Override
	public MFEMakeupRenderingParameters clone() {
		// Copies each field by hand instead of calling super.clone(), which would throw here
		// because the class does not implement Cloneable. All fields are primitives or an enum
		// constant, so the shallow copy is fully independent.
		MFEMakeupRenderingParameters copy = new MFEMakeupRenderingParameters();
		copy.shouldShowTrackerFacePoints = this.shouldShowTrackerFacePoints;
		copy.shouldShowEstimatedFacePoints = this.shouldShowEstimatedFacePoints;
		copy.shouldShowFaceBox = this.shouldShowFaceBox;
		copy.shouldShowMaskVertices = this.shouldShowMaskVertices;
		copy.shouldApplyFaceChartEffect = this.shouldApplyFaceChartEffect;
		copy.fillMode = this.fillMode;
		copy.minFaceSizePercentage = this.minFaceSizePercentage;
		return copy;
	}
}
