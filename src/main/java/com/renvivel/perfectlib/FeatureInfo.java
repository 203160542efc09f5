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

    final Boolean firstFlag;
    final Boolean secondFlag;
    final Boolean thirdFlag;
    final Boolean fourthFlag;

    /**
     * featureNames is required and kept by reference. properties may be null and goes through
     * nullToEmpty. Each Boolean flag may be null, which is distinct from false.
     */
    public FeatureInfo(List<String> featureNames, Map<String, String> properties, String info,
                       Boolean firstFlag, Boolean secondFlag, Boolean thirdFlag, Boolean fourthFlag)
    {
        this.featureNames = Objects.requireNonNull(featureNames);
        this.properties = MoreCollections.nullToEmpty(properties);

        this.info = info;

        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }
}
