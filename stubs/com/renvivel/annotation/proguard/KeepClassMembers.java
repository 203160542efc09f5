// Missing com.renvivel SDK annotation: a shrinker keep marker (no effect at run time).
package com.renvivel.annotation.proguard;

public @interface KeepClassMembers {
}
