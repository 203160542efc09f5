/*
 * Immutable pair that links a feature name with a skin type; both are set once in the constructor
 * and read through plain getters.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class SkinTypeAnalysisData {

    private final String feature;
    private final SkinType skinType;

    public SkinTypeAnalysisData(final String feature, final SkinType skinType) {
        this.feature = feature;
        this.skinType = skinType;
    }

    public final String getFeature() {
        return feature;
    }

    public final SkinType getSkinType() {
        return skinType;
    }

}
