/*
 * Declares the face-tracking module for ModuleConfig, which loads it by name through reflection
 * and reads its module name and the version string that checkModuleVersion compares.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleFaceTracking implements ModuleConfig.Provider {

    public ModuleFaceTracking() {
    }

    @Override
    public final String getModuleName() {
        return "PerfectLibFaceTracking";
    }

    @Override
    public final String getVersionName() {
        return "5.26.2.109301853";
    }

}
