/*
 * Mutable set of effect options, six file paths and thirteen on/off flags, meant to be shared
 * across threads. Every field is volatile, so a write on one thread is seen by later reads on
 * another, but each field is read and written on its own: copyFrom and toString can see a mix of
 * old and new values while another thread writes. A new instance has every path null and every
 * flag false.
 */
package com.renvivel.perfectlib.core;

import com.google.common.base.MoreObjects;

public final class ApplyEffectParams {
    public volatile String defaultOccluderFilePath;
    public volatile String defaultEyewearOccluderFilePath;
    public volatile String defaultNecklaceOccluderFilePath1;
    public volatile String defaultNecklaceOccluderFilePath2;
    public volatile String eyeshadowHdrFilePath;
    public volatile String eyeshadowPngFilePath;
    public volatile boolean enableFaceShaper;
    public volatile boolean enableEyeEnlarger;
    public volatile boolean enableMakeup;
    public volatile boolean enableHairDye;
    public volatile boolean enableFoundationOnly;
    public volatile boolean enableFunSticker;
    public volatile boolean enableDetailedReshape;
    public volatile boolean enableCubeEyewear;
    public volatile boolean enableReal3DEyewear;
    public volatile boolean enableEarrings;
    public volatile boolean enableBackground;
    public volatile boolean enableTeethWhitening;
    public volatile boolean enableNecklace;

    public ApplyEffectParams() {
    }

    /**
     * Copies the two default occluder paths and the thirteen flags one field at a time; the two
     * necklace occluder paths and the two eyeshadow paths are not copied and keep this object's
     * values. A null argument throws NullPointerException at the first read.
     */
    public final void copyFrom(ApplyEffectParams from) {
        defaultOccluderFilePath = from.defaultOccluderFilePath;
        defaultEyewearOccluderFilePath = from.defaultEyewearOccluderFilePath;
        enableFaceShaper = from.enableFaceShaper;
        enableEyeEnlarger = from.enableEyeEnlarger;
        enableMakeup = from.enableMakeup;
        enableHairDye = from.enableHairDye;
        enableFoundationOnly = from.enableFoundationOnly;
        enableFunSticker = from.enableFunSticker;
        enableDetailedReshape = from.enableDetailedReshape;
        enableCubeEyewear = from.enableCubeEyewear;
        enableReal3DEyewear = from.enableReal3DEyewear;
        enableEarrings = from.enableEarrings;
        enableBackground = from.enableBackground;
        enableTeethWhitening = from.enableTeethWhitening;
        enableNecklace = from.enableNecklace;
    }

    @Override
    public String toString() {
        // Lists all nineteen fields under the label ApplyEffectCtrl$Params rather than this
        // class's simple name; null paths print as null.
        return MoreObjects.toStringHelper("ApplyEffectCtrl$Params")
                .add("defaultOccluderFilePath", this.defaultOccluderFilePath)
                .add("defaultEyewearOccluderFilePath", this.defaultEyewearOccluderFilePath)
                .add("defaultNecklaceOccluderFilePath1", this.defaultNecklaceOccluderFilePath1)
                .add("defaultNecklaceOccluderFilePath2", this.defaultNecklaceOccluderFilePath2)
                .add("eyeshadowHdrFilePath", this.eyeshadowHdrFilePath)
                .add("eyeshadowPngFilePath", this.eyeshadowPngFilePath)
                .add("enableFaceShaper", this.enableFaceShaper)
                .add("enableEyeEnlarger", this.enableEyeEnlarger)
                .add("enableMakeup", this.enableMakeup)
                .add("enableHairDye", this.enableHairDye)
                .add("enableFoundationOnly", this.enableFoundationOnly)
                .add("enableFunSticker", this.enableFunSticker)
                .add("enableDetailedReshape", this.enableDetailedReshape)
                .add("enableCubeEyewear", this.enableCubeEyewear)
                .add("enableReal3DEyewear", this.enableReal3DEyewear)
                .add("enableEarrings", this.enableEarrings)
                .add("enableBackground", this.enableBackground)
                .add("enableTeethWhitening", this.enableTeethWhitening)
                .add("enableNecklace", this.enableNecklace)
                .toString();
    }
}
