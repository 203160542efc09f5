// Missing com.renvivel SDK annotation: marks a class that Gson reads or writes (a shrinker keep marker).
package com.renvivel.common.gson;

public @interface Gsonlizable {
}
