// Missing com.renvivel SDK result class: one skin-analysis report, the feature's name with its
// shown score and its raw score.
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class SylaRexData {
    public final String feature;
    public final int score;
    public final int rawScore;

    public SylaRexData(String feature, int score, int rawScore) {
        this.feature = feature;
        this.score = score;
        this.rawScore = rawScore;
    }

    @Override
    public String toString() {
        return "SylaRexData{feature=" + feature + ", score=" + score + ", rawScore=" + rawScore + "}";
    }
}
