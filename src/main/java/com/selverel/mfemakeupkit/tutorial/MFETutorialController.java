package com.selverel.mfemakeupkit.tutorial;

/** Controller for an MFETutorialData object */
public interface MFETutorialController
{
	/** Clear/discard the current tutorial */
	public void clear();
	
	/** returns the current step index in a tutorial sequence */
	public int getCurrentTutorialStep();
	
	/** returns the number of steps in a tutorial sequence */
	public int getNumTutorialSteps();
	
	/**
	 * Returns true if the tutorial is currently playing, false otherwise
	 * @see #pause
	 * @see #resume
	 * @see #stop
	 */
	public boolean isPlaying();
	
	/**
	 * Pause the tutorial.
	 * @see #isPlaying
	 * @see #resume
	 * @see #stop
	 */
	public void pause();
	
	/**
	 * Resume the tutorial.
	 * @see #isPlaying
	 * @see #pause
	 * @see #stop
	 */
	public void resume();
	
	
	/** Sets the play count of the tutorial.*/			
	public void setPlayCount(int playCount);

	
	/** Load/set a tutorial object for the tutorial
	 * @param data - the tutorial to apply
	 */
	public void setTutorialData(MFETutorialData data);
	
	/** Set the current step of the tutorial sequence */
	public void setTutorialStep(int step);
	
	/** Start the tutorial.
	 * @see #isPlaying
	 * @see #pause
	 * @see #resume
	 * @see #stop
	 */
	public void start();
	
	/** Stop and reset the tutorial.
	 * @see #isPlaying
	 * @see #pause
	 * @see #start 
	 * @see #resume
	 */
	public void stop();
}
