package com.selverel.mfemakeupkit.tutorial;

/**
 * Reference point metrics. Allow the placement of relative anchor points for generating tutorials
 * @hidden
 */
public class ReferencePoint 
{
	/**
	 * Brow points are numbered from the nose outward on each side. Eye points are numbered the
	 * same way on both eyes: leftmost, top, rightmost, then bottom.
	 */
	public enum Anchor
	{
		LeftEyeCenter,  //!< The curve center of the left eye 
		RightEyeCenter, //!< The curve center of the right eye 
		NoseCenter,  //!< The curve center of the nose  
		MouthCenter, //!< The curve center of the mouth  
		MouthLeft, //!< The most left point of the mouth  
		MouthRight, //!< The most right point of the mouth  
		MouthTop, //!< The most top point of the mouth  
		MouthBottom, //!< The most bottom point of the mouth  
		LeftBrow0,   //!< The point 0 on the polyline of the left brow (i.e. closest to nose)  
		LeftBrow1,   //!< The point 1 on the polyline of the left brow (i.e. center)  
		LeftBrow2,   //!< The point 2 on the polyline of the left brow (i.e. farthest from nose)  
		RightBrow0,   //!< The point 0 on the polyline of the right brow (i.e. closest to nose)  
		RightBrow1,   //!< The point 1 on the polyline of the right brow (i.e. center)  
		RightBrow2,   //!< The point 2 on the polyline of the right brow (i.e. farthest from nose)  		
		LeftEye0,   //!< The point 0 on the polyline of the left eye (i.e. left most point)  
		LeftEye1,   //!< The point 1 on the polyline of the left eye (i.e. top above pupil)  
		LeftEye2,   //!< The point 2 on the polyline of the left eye (i.e. right most point)  
		LeftEye3,   //!< The point 3 on the polyline of the left eye (i.e. bottom below pupil)  
		RightEye0,   //!< The point 0 on the polyline of the right eye (i.e. left most point)  
		RightEye1,   //!< The point 1 on the polyline of the right eye (i.e. top above pupil)  
		RightEye2,   //!< The point 2 on the polyline of the right eye (i.e. right most point)  
		RightEye3,   //!< The point 3 on the polyline of the right eye (i.e. bottom below pupil)  
		InBetweenBrows, //!< The point in between the brows  
		LeftUpperOuterCheek,		
		RightUpperOuterCheek,		
		Chin,		
		ForeheadTopLeft,		
		ForeheadTopMiddle,		
		ForeheadTopRight		
	}

	/**
	 * With these defaults the point sits exactly on the left eye centre.
	 */
	public ReferencePoint() { anchor = Anchor.LeftEyeCenter; offsetUp = 0.0f; offsetRight = 0.0f;}
		
	public Anchor anchor;															//!<	The ID of the metric to use for computing the reference point
	public float offsetUp, offsetRight;			//!< The offset relative to normalization and anchor point distances.  

}
