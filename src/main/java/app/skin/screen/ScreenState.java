/*
 * Immutable set of five flags describing how a screen is shown: whether to animate the transition,
 * which of three overlays to show and whether frames are sent. Equality and hashing cover all five
 * fields, so two states with the same flags compare equal.
 */
package app.skin.screen;

import app.compose.ComposeNodes;
import text.TextBuilder;

public final class ScreenState {
    public final boolean sendFrames;
    public final boolean shouldAnimateTransition;
    public final boolean showFaceOverlay;
    public final boolean showSetImageFailedErrorOverlay;
    public final boolean showSkinAnalysedOverlay;

    // Bits 2, 8 and 16 of the mask switch off the face overlay, the error overlay and frame sending.
    public ScreenState(boolean showSetImageFailedErrorOverlay, int defaultsMask) {
        this(true, (defaultsMask & 2) == 0, false, (defaultsMask & 8) != 0 ? false : showSetImageFailedErrorOverlay, (defaultsMask & 16) == 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenState)) {
            return false;
        }
        ScreenState screenState = (ScreenState) obj;
        return this.shouldAnimateTransition == screenState.shouldAnimateTransition && this.showFaceOverlay == screenState.showFaceOverlay && this.showSkinAnalysedOverlay == screenState.showSkinAnalysedOverlay && this.showSetImageFailedErrorOverlay == screenState.showSetImageFailedErrorOverlay && this.sendFrames == screenState.sendFrames;
    }

    @Override
    public final int hashCode() {
        // Folds the first four flags through ComposeNodes.hashCombine in constructor-parameter
        // order, then adds the hash of sendFrames.
        return Boolean.hashCode(this.sendFrames) + ComposeNodes.hashCombine(ComposeNodes.hashCombine(ComposeNodes.hashCombine(Boolean.hashCode(this.shouldAnimateTransition) * 31, 31, this.showFaceOverlay), 31, this.showSkinAnalysedOverlay), 31, this.showSetImageFailedErrorOverlay);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScreenState(shouldAnimateTransition=");
        sb.append(this.shouldAnimateTransition);
        sb.append(", showFaceOverlay=");
        sb.append(this.showFaceOverlay);
        sb.append(", showSkinAnalysedOverlay=");
        sb.append(this.showSkinAnalysedOverlay);
        sb.append(", showSetImageFailedErrorOverlay=");
        sb.append(this.showSetImageFailedErrorOverlay);
        sb.append(", sendFrames=");
        return TextBuilder.appendFlagAndToString(sb, this.sendFrames, ')');
    }

    /**
     * The parameter order differs from the field declaration order, and all arguments are
     * positional booleans, so a swapped pair still compiles.
     */
    public ScreenState(boolean shouldAnimateTransition, boolean showFaceOverlay, boolean showSkinAnalysedOverlay, boolean showSetImageFailedErrorOverlay, boolean sendFrames) {
        this.shouldAnimateTransition = shouldAnimateTransition;
        this.showFaceOverlay = showFaceOverlay;
        this.showSkinAnalysedOverlay = showSkinAnalysedOverlay;
        this.showSetImageFailedErrorOverlay = showSetImageFailedErrorOverlay;
        this.sendFrames = sendFrames;
    }
}
