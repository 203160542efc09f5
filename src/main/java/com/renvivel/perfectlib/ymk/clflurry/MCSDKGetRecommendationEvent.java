/*
 * Reports a recommendation request as a version "1" event whose "type" is "skincare" or
 * "shade_finder".
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.Map;

public final class MCSDKGetRecommendationEvent extends BaseEvent {
  public MCSDKGetRecommendationEvent(Type type) {
    super("MCSDK_Get_Recommendation", "1");
    final Map<String, String> params = newBasicParams();
    params.put("type", Type.nameOf(type));
    setParams(params);
  }

  public enum Type {
    SKINCARE("skincare"),
    SHADE_FINDER("shade_finder");

    private final String name;

    private Type(String s) {
      name = s;
    }

    public static String nameOf(Type type) {
      return type.name;
    }

    public final String getName() {
      return name;
    }
  }
}
