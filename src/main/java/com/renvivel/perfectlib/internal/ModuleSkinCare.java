/*
 * Declares the skin-care module for ModuleConfig, which loads it by name through reflection and
 * checks the version string it returns.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleSkinCare implements ModuleConfig.Provider {

    public ModuleSkinCare() {
    }

    @Override
    public final String getModuleName() {
        return "PerfectLibSkinCare";
    }

    @Override
    public final String getVersionName() {
        return "5.26.2.109301853";
    }

}
