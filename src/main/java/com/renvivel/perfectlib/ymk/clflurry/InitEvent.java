/*
 * Builds two events, both version "1". The no-argument constructor makes "MCSDK_Init" with only
 * the version parameter. Builder.sendActivation sends "MCSDK_Activation" with the builder's
 * parameters.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.HashMap;
import java.util.Map;

public class InitEvent extends BaseEvent {
  private InitEvent(Builder builder) {
    super("MCSDK_Activation", "1");

    final Map<String, String> _params = newBasicParams();
    // Builder entries are copied after the basic ones, so a builder "ver" key would replace the
    // version.
    _params.putAll(builder.params);
    setParams(_params);
  }

  public InitEvent() {
    super("MCSDK_Init", "1");
    setParams(newBasicParams());
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    final Map<String, String> params = new HashMap<>();

    public final void sendActivation() {
      new InitEvent(this).send();
    }
  }
}
