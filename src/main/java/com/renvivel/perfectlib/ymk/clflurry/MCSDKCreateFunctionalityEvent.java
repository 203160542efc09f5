/*
 * Reports which feature was created as a version "4" event, with the enum's lowercase string under
 * "functionality".
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.Map;

public final class MCSDKCreateFunctionalityEvent extends BaseEvent {

  /**
   * The constructor strings, not the constant names, are the values sent, for example SKINCAREHD
   * sends "skincareHD".
   */
  public enum Functionality {
    MAKEUP("makeup"),
    NAILS("nails"),
    SKINCARE("skincare"),
    SKINCAREHD("skincareHD"),
    SHADE_FINDER("shade_finder"),
    FACE_ATTRIBUTE("face_attribute"),
    RING("ring"),
    BRACELET("bracelet"),
    WATCH("watch"),
    JEWELRY("jewelry"),
    NECKLACE("necklace");

    private final String name;

    private Functionality(String s) {
      name = s;
    }

    public final String getName() {
      return name;
    }
  }

  public MCSDKCreateFunctionalityEvent(Functionality functionality) {
    super("MCSDK_Create_Functionality", "4");

    Map<String, String> params = newBasicParams();
    // A null functionality throws NullPointerException here.
    params.put("functionality", functionality.getName());
    setParams(params);
  }
}
