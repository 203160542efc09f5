/*
 * Tracing that does nothing. execution always returns the same shared Tracer whose close is empty,
 * so callers can use try-with-resources at no cost.
 */
package com.renvivel.perfectlib.ymk.debug;


public final class DebugLog {

  private static final Tracer TRACER = () -> { };

  private DebugLog() {

  }

  public static void initialize() {
    reset();
  }

  private static void reset() {
  }

  public static Tracer execution(String label, String format) {
    return TRACER;
  }

  @FunctionalInterface
  public interface Tracer extends AutoCloseable {

    /**
     * Redeclared without throws Exception, so try-with-resources callers need no catch.
     */
    @Override
    void close();

  }

}
