/*
 * Defines the analytics event base type: a name, a version string and a map of string parameters.
 * Subclasses usually start from newBasicParams, which puts the version under "ver" and throws if
 * the version is null. They add their own keys and hand the map to setParams. send then passes the
 * event to ClFlurryConfigProvider.recordEvent.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BaseEvent {
  protected static final String PARAM_NAME_VERSION = "ver";
  protected static final String PARAM_NAME_OPERATION = "operation";
  private final String name;
  protected Map<String, String> mParams;
  private final String version;
  private final int count;

  /**
   * To create a Event by other versions.
   */
  public BaseEvent(String eventName, String version) {
    name = eventName;
    this.version = version;
    count = 1;
  }

  @Deprecated
  public BaseEvent(String eventName) {
    // Leaves version null, so any later newBasicParams call on such an event throws
    // NullPointerException.
    this(eventName, null);
  }

  public static String getOnOff(boolean on) {
    return on ? "on" : "off";
  }

  public static String getYesOrNo(boolean yes) {
    return yes ? "yes" : "no";
  }

  public int getCount() {
    // Returns 1 whatever the count field holds.
    return 1;
  }

  public String getNameWithPrefix() {
    return name;
  }

  public Map<String, String> getParams() {
    return mParams;
  }

  public final Map<String, String> newBasicParams() {
    final Map<String, String> params = new HashMap<>();
    // Precondition: the event was built with a non-null version.
    params.put(PARAM_NAME_VERSION, Objects.requireNonNull(version, "mVersion can't be null"));
    return params;
  }

  public final Map<String, String> newBasicParams(String operation) {
    final Map<String, String> params = newBasicParams();
    params.put(PARAM_NAME_OPERATION, operation);
    return params;
  }

  public final void send() {
    ClFlurryConfigProvider.recordEvent(this);
  }

  /**
   * Edits the given map in place, so the caller must pass a mutable map that it no longer needs to
   * change.
   */
  public void setParams(Map<String, String> params) {
    if (params == null) {
      return;
    }

    // Keys are gathered first and removed afterwards, because removing during the entry loop would
    // throw ConcurrentModificationException.
    final List<String> noNullParamKeys = new ArrayList<>();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      final String paramName = entry.getKey();
      if (entry.getValue() == null) {
        noNullParamKeys.add(paramName);
      }
    }
    for (String key : noNullParamKeys) {
      params.remove(key);
    }
    // For example, {"ver":"1","guid":null} is stored as {"ver":"1"}; a map that ends up empty is
    // stored as null.
    mParams = params.isEmpty() ? null : params;
  }
}
