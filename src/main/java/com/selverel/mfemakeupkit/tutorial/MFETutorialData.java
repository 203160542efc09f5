package com.selverel.mfemakeupkit.tutorial;

import java.util.ArrayList;

/** structure storing the steps of a full tutorial sequence */
public class MFETutorialData 
{
	/**
	 * Each step's position in this list is the step index used by the renderer.
	 */
	public MFETutorialData() { steps = new ArrayList<MFETutorialStep>(); }
	
	public ArrayList<MFETutorialStep> steps;		//!< Array of steps, each with its category, animation type and makeup
}
