package com.selverel.mfemakeupkit.tutorial;

import com.selverel.mfemakeupkit.effects.BrowLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupBlushLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupConcealerLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupDeformableCustomLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupEyeLinerLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupEyeshadowLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupFoundationLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupLipLayer;
import com.selverel.mfemakeupkit.effects.MFEMakeupMascaraLayer;

import java.util.ArrayList;

/**
 * Specifies the action and parameters of the current tutorial step
 * @hidden
 */

public class MFETutorialStep 
{
	public enum AnimationType {
		Fade,
		Wipe,
		Dots,
		Outline,
		Arrow,
		Video,
	}
	
	public enum Category {
		Unknown,
		Eyeshadow,
		Lipstick,
		Eyeliner,
		Mascara,
		Blush,
		Foundation,
		Brow,
		LipLiner,
		Arrow,
		Concealer,
		Primer,
		Highlight,
		Contour
	}
	
	/**
	 * The renderer reads only the field that matches the step's category. Primer steps read
	 * foundationLayer.
	 */
	public MFEMakeupLayer			  	lipLinerLayer			= null; //!< Makeup Layer if the step is for lipLiner
	public MFEMakeupFoundationLayer     foundationLayer			= null; //!< Makeup Layer if the step is for foundation
	public MFEMakeupLipLayer		  	lipLayer				= null; //!< Makeup Layer if the step is for lip
	public MFEMakeupBlushLayer		  	blushLayer				= null; //!< Makeup Layer if the step is for blush
	public MFEMakeupEyeLinerLayer	  	eyeLinerLayer			= null; //!< Makeup Layer if the step is for eyeliner
	public MFEMakeupMascaraLayer	  	mascaraLayer			= null; //!< Makeup Layer if the step is for mascara
	public MFEMakeupEyeshadowLayer    	eyeShadowLayer			= null; //!< Makeup Layer if the step is for eyeshadow
	public MFEMakeupConcealerLayer    	concealerLayer			= null; //!< Makeup Layer if the step is for concealer
	public BrowLayer		  			browLayer				= null; //!< Makeup Layer if the step is for brow
	/**
	 * Only honoured for Eyeshadow, Eyeliner, Mascara, Blush, Concealer, Foundation and Primer.
	 * Lipstick, LipLiner and Brow steps ignore it.
	 */
	public MFEMakeupDeformableCustomLayer deformableCustomLayer = null; //!< Deformable Makeup Layer used instead of the category's own layer when set
	
	public double rOverlayColor = 255.0;				//!< R component of the overlay color for this step (if applicable)
	public double gOverlayColor = 255.0;				//!< G component of the overlay color for this step (if applicable)
	public double bOverlayColor = 255.0;				//!< B component of the overlay color for this step (if applicable)
	public double aOverlayColor = 255.0;				//!< A component of the overlay color for this step (if applicable)
	public float overlayIntensity = 1.0f;
	
	public boolean isLeftMask = true;                /*!< true indicates that the mask shape belongs to the left side, false to the right */
	
	public ArrayList<ArrowParameters> arrowParameters = new ArrayList<ArrowParameters>(); //!< Arrow options (if applicable)
	public float angle = 0.0f;
	public String alphaMaskVideoFilePath = null;
	
	/**
	 * Unknown, Arrow, Highlight and Contour steps add no layer to the look built by the renderer.
	 */
	public Category category = Category.Unknown; //!< Which makeup category this step is for. Only the appropriate layer will be valid
	public AnimationType animationType = AnimationType.Fade; //!< What type of animation to use for the step
}
