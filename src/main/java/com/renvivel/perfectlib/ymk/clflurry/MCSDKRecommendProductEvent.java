/*
 * Reports recommended products as a version "2" event with its type, a fixed "product_recommend"
 * operation and the IDs joined into one string.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.List;
import java.util.Map;

public final class MCSDKRecommendProductEvent extends BaseEvent {
  public MCSDKRecommendProductEvent(List<String> recommendProductIds, Type type) {
    super("MCSDK_recommend_product", "2");
    final Map<String, String> params = newBasicParams();
    params.put("type", Type.nameOf(type));
    params.put(PARAM_NAME_OPERATION, "product_recommend");
    // IDs are joined with "^", so ["a","b"] becomes "a^b". A null list throws
    // NullPointerException.
    params.put("product_id", String.join("^", recommendProductIds));
    setParams(params);
  }

  public enum Type {
    SKINCARE("skincare"),
    SHADE_FINDER("shade_finder");

    private final String name;

    private Type(String s) {
      name = s;
    }

    public final static String nameOf(Type type) {
      return type.name;
    }

    public final String getName() {
      return name;
    }
  }
}
