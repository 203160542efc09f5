/*
 * Drives a tutorial engine through the controller API and turns the tutorial's current step into a
 * makeup look. Controller calls replace or change a shared TutorialState held in an
 * AtomicReference, then ask the listener to re-render. currentLook hands pending data and the
 * chosen step to the engine, then buildLook gathers layers for steps 0 through the drawn step.
 * Playback calls act only when the engine reports it is initialised, and in static image mode an
 * inner loop keeps queuing render requests while playing. render defers to the engine whenever it
 * wants to draw the tutorial.
 */
package com.selverel.mfemakeupkit.rendering;

import android.content.res.AssetManager;

import com.selverel.mfecommon.utils.MFEDebugInfo;
import com.selverel.mfecommon.utils.MFEGLFramebuffer;
import com.selverel.mfemakeupkit.data.MFEMakeupRenderingParameters;
import com.selverel.mfemakeupkit.data.MFETrackingData;
import com.selverel.mfemakeupkit.effects.MFEMakeupLook;
import com.selverel.mfemakeupkit.mfea.MakeupTutorial;
import com.selverel.mfemakeupkit.tutorial.MFETutorialController;
import com.selverel.mfemakeupkit.tutorial.MFETutorialData;
import com.selverel.mfemakeupkit.tutorial.MFETutorialStep;
import com.selverel.mfemakeupkit.utils.InitStepCallable;
import com.selverel.mfemakeupkit.utils.InputMode;

import java.util.concurrent.atomic.AtomicReference;

public class TutorialRenderer implements MFETutorialController
{
	private final MakeupTutorial engine = new MakeupTutorial();
	/**
	 * setTutorialData, clear and stop each swap in a fresh state, so dataLoaded and stepIndex
	 * reset together with the data, while setTutorialStep and releaseGlObjects change the current
	 * state object in place.
	 */
	private AtomicReference<TutorialState>state = new AtomicReference<TutorialState>(new TutorialState(null));
	
	private InitStepCallable timer = null;
	private AtomicReference<InputMode> mode = null;
	/**
	 * Set true by start and resume and false by pause and stop, in each case only when the engine
	 * reports it is initialised.
	 */
	private boolean playing = false;
	private FramebufferDirtyListener renderer;
	
	private final FrameLoop frameLoop = new FrameLoop();

	
	public TutorialRenderer(FramebufferDirtyListener renderer, InitStepCallable timer, AtomicReference<InputMode> mode)
	{
		this.renderer = renderer;
		
		this.timer = timer;
		this.mode = mode;
	}
	
	public MFEMakeupLook currentLook()
	{
		// abort if the engine isn't initialised
		if(!engine.isInit())
			return null;
		
		MFEMakeupLook ret = null;

		// load the current tutorial data, abort if there is none
		TutorialState st = state.get();
		MFETutorialData tutorial = st.data;
		
		if(tutorial != null)
		{
			// hand the tutorial data to the engine if it hasn't been loaded yet
			if(!st.dataLoaded){
				// Keeps the engine's return value, so if setTutorial returns false the load is
				// tried again on the next call.
				st.dataLoaded = engine.setTutorial(tutorial);
			}

			// update the current step
			if(st.stepIndex != engine.getStepIndex())
			{
				engine.setStepIndex(st.stepIndex);
			}

			// build the makeup look up to the step that should be drawn
			int step = engine.shouldDrawMakeup() ? engine.getStepIndex() : engine.getStepIndex() - 1;
			if(step >= 0)
				ret = buildLook(step, tutorial);
		}
		return ret;
	}

	
	@Override
	public void clear() 
	{
		state.set(new TutorialState(null));
		// Unlike the other controller calls, this requests the render at time 0 rather than at the
		// timer's time.
		renderer.requestRender(0);
	}

	@Override
	public int getCurrentTutorialStep() 
	{ 
		return state.get().stepIndex; 
	}

	@Override
	public int getNumTutorialSteps() 
	{ 
		return state.get().data.steps.size(); 
	}

	@Override
	public boolean isPlaying() { return this.playing; }
	
	@Override
	public void pause()
	{
		if(engine.isInit())
		{
			this.playing = false;
			engine.pauseTutorial();
			//if static image mode
			if(mode.get() == InputMode.STATIC_IMAGE)
			{
				frameLoop.stop2();
			}
		}
		renderer.requestRender(timer.getTime());
	}

	@Override
	public void resume()
	{
		if(engine.isInit())
		{
			this.playing = true;
			engine.resumeTutorial();
			//if static image mode
			if(mode.get() == InputMode.STATIC_IMAGE)
			{
				//keep requesting frames while a static image is shown
				frameLoop.start2();
			}
		}
		renderer.requestRender(timer.getTime());
	}
	
	@Override
	public void setPlayCount(int playCount)
	{
		if(engine.isInit())
			engine.setPlayCount(playCount);
		renderer.requestRender(timer.getTime());
	}

	@Override
	public void setTutorialData(MFETutorialData data) 
	{
		this.state.set(new TutorialState(data));
		renderer.requestRender(timer.getTime());
	}

	@Override
	public void setTutorialStep(int step) 
	{
		// Stored only in the current state; currentLook passes it to the engine later, and a
		// following setTutorialData starts the new state back at step 0.
		state.get().stepIndex = step;
		
		renderer.requestRender(timer.getTime());
	}

	@Override
	public void start() 
	{		
		if(engine.isInit())
		{
			this.playing = true;
			engine.startTutorial();			
			//if static image mode
			if(mode.get() == InputMode.STATIC_IMAGE)
			{
				//keep requesting frames while a static image is shown
				frameLoop.start2();
			}
		}
		renderer.requestRender(timer.getTime());
	}
	
	@Override
	public void stop() 
	{
		if(engine.isInit())
		{
			this.playing = false;
			engine.stopTutorial();
			//if static image mode
			if(mode.get() == InputMode.STATIC_IMAGE)
			{
				//stop requesting frames
				frameLoop.stop2();
			}		

			// Dropping the state and setting an empty look clears what was drawn; any exception
			// from setMakeupLook is swallowed so the render request below still runs.
			state.set(new TutorialState(null));
			try{
				renderer.setMakeupLook( new MFEMakeupLook(), timer.getTime());
			}catch(Exception e){}
		}		
		renderer.requestRender(timer.getTime());
	}



	/**
	 * Self-rescheduling loop on the renderer's event queue: each queued runnable requests a render
	 * at the timer's time and then queues the next one.
	 */
	private class FrameLoop
	{
		private boolean ready = false;
		private boolean active = false;     //are we looping 
		/**
		 * start2 bumps this so runnables from an earlier run end on a mismatch. Example: a loop at
		 * generation 1 is stopped and restarted as generation 2 before its runnable runs; that
		 * runnable sees gen 1, returns without re-posting, and only one chain stays alive.
		 */
		private volatile int generation = 0;
		
		
		private void postUpdate()
		{
			if(!active)
				return;

			final int gen = generation;
			// queue a render request that re-posts itself while the loop is active
			renderer.queueEvent(new Runnable()
			{
				@Override
				public void run() 
				{
					if(!active || gen != generation)
						return;
					renderer.requestRender(timer.getTime());
					postUpdate();
				}
			});
		}
		

	    void stop2()
	    {
	      if(!active)
	        return;
	      // Only clears the flag; an already queued runnable sees it and returns without
	      // requesting a render.
	      active=false;
	    }

	    void start2()
	    {
	      if(active)
	        return;
	      active=true;
	      generation++;
	      postUpdate();
	    }
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Engine state forwarding
	///////////////////////////////////////////////////////////////////////////////////////////////////

	public void init(AssetManager mgr, MFEDebugInfo errors)
	{
		engine.init(mgr, errors);
	}
	
	public void destroy()
	{
		engine.destroy();
	}

	public void releaseGlObjects()
	{
		if(engine.isInit())
		{
			engine.destroyGLObjects();
			// The engine's GL objects are gone, so the next currentLook hands the tutorial data to
			// the engine again.
			state.get().dataLoaded = false;
		}
	}

	public void addResourcesPath(String resourcesPath)
	{
		if(engine.isInit())
			engine.registerResourcesPath(resourcesPath);
	}

	public void updateTracking(MFETrackingData tracking, MFEDebugInfo errors)
	{
		engine.setTrackingData(tracking, errors);
	}
	

	//returns the tutorial's render result if it draws, otherwise the given shouldDraw flag
	public boolean render(MFEGLFramebuffer framebuffer, int texture, MFETrackingData tracking, MFEMakeupRenderingParameters opts, MFEDebugInfo errors, long timestampUs, boolean shouldDraw)
	{
		// Both conditions must hold; otherwise the caller's shouldDraw flag is returned unchanged.
		if(engine.isInit() && engine.shouldDrawTutorial())
		{
			
			// render tutorial and return
			return engine.applyTutorial(framebuffer, texture, tracking, opts, errors, timestampUs);
		}
		//if it shouldn't draw now, pass the caller's flag through
		return shouldDraw;
	}


	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Helper functions & classes
	///////////////////////////////////////////////////////////////////////////////////////////////////

	private static class TutorialState
	{
		public final MFETutorialData data;		
		private boolean dataLoaded;
		private int stepIndex;
		
		public TutorialState(final MFETutorialData data)
		{
			// A new state starts at step 0 with its data not yet handed to the engine.
			this.dataLoaded = false;
			this.stepIndex = 0;
			this.data = data;
		}
	}			

	private MFEMakeupLook buildLook(int step, MFETutorialData tut)
	{
		MFEMakeupLook look = new MFEMakeupLook();
		
		// order the makeup layer into the makeup look.
		int max = Math.min(tut.steps.size(), step + 1);
		for(int i = 0; i < max; ++i)
		{
			MFETutorialStep s = tut.steps.get(i);
			
			// determine the makeup Layer type and add it to the proper set.
			switch(s.category)
			{
			case Unknown:
				break;
				
			case Eyeshadow:
				// When a step has a deformable custom layer, it takes the place of the category's
				// own layer.
				if (s.deformableCustomLayer != null)
					look.eyeShadowLayers.add(s.deformableCustomLayer);
				else				
					look.eyeShadowLayers.add(s.eyeShadowLayer);
				break;
				
			case Lipstick:
				look.lipLayers.add(s.lipLayer);
				break;
				
			case Eyeliner:
				if (s.deformableCustomLayer != null)
					look.eyeLinerLayers.add(s.deformableCustomLayer);
				else							
					look.eyeLinerLayers.add(s.eyeLinerLayer);
				break;
				
			case Mascara:
				if (s.deformableCustomLayer != null)
					look.mascaraLayers.add(s.deformableCustomLayer);
				else				
					look.mascaraLayers.add(s.mascaraLayer);
				break;
				
			case Blush:
				if (s.deformableCustomLayer != null)
					look.blushLayers.add(s.deformableCustomLayer);
				else				
					look.blushLayers.add(s.blushLayer);
				break;
				
			case Concealer:
				if (s.deformableCustomLayer != null)
					look.concealerLayers.add(s.deformableCustomLayer);
				else				
					look.concealerLayers.add(s.concealerLayer);				
				break;
				
			case LipLiner:
				// Single-slot categories (LipLiner, Foundation, Primer, Brow) assign rather than
				// add, so a later step of the same category overwrites an earlier one, while list
				// categories accumulate.
				look.lipLinerLayer = s.lipLinerLayer;
				break;
				
			case Foundation:
				if (s.deformableCustomLayer != null)
					look.foundationLayer = s.deformableCustomLayer;
				else				
					look.foundationLayer = s.foundationLayer;
				break;
				
			case Primer:
				if (s.deformableCustomLayer != null)
					look.primerLayer = s.deformableCustomLayer;
				else				
					look.primerLayer = s.foundationLayer;
				break;
				
			case Brow:
				look.browLayer = s.browLayer;
				break;
				
			// Categories with no case here, such as Arrow, Highlight and Contour, add nothing to
			// the look.
			default:
				break;
			}
		}
		
		return look;
	}
}
