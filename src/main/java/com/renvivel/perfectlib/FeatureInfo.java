/*
 * Carries feature names, a property map, an info string and four Boolean flags that may each be
 * null.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.utility.MoreCollections;

import java.util.List;
import java.util.Map;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class FeatureInfo
{
    final List<String> featureNames;

    final Map<String, String> properties;

    private String info;

    final Boolean fitzpatrickDetection;
    final Boolean skinTypeDetection;
    final Boolean skinTypeSensitive;
    final Boolean featureHd;

    public FeatureInfo(List<String> featureNames, Map<String, String> properties, String info,
                       Boolean fitzpatrickDetection, Boolean skinTypeDetection, Boolean skinTypeSensitive, Boolean featureHd)
    {
        // featureNames must be non-null or a NullPointerException is thrown. properties goes
        // through MoreCollections.nullToEmpty, and the Boolean flags are kept as given, null
        // included.
        this.featureNames = Objects.requireNonNull(featureNames);
        this.properties = MoreCollections.nullToEmpty(properties);

        this.info = info;

        this.fitzpatrickDetection = fitzpatrickDetection;
        this.skinTypeDetection = skinTypeDetection;
        this.skinTypeSensitive = skinTypeSensitive;
        this.featureHd = featureHd;
    }
}
