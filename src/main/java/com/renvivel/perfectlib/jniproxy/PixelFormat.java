package com.renvivel.perfectlib.jniproxy;

/**
 * Numbers come from the constructors, which run in declaration order, so reordering or inserting
 * constants changes their values (RGBA 0, BGRA 1).
 */
public enum PixelFormat {
  Format32bppRGBA(0, 0), Format32bppBGRA(1);

  public final int swigValue() {
    return swigValue;
  }

  public static PixelFormat swigToEnum(int swigValue) {
    PixelFormat[] swigValues = PixelFormat.class.getEnumConstants();
    // Fast path: when a constant's number equals its position, the value indexes the array
    // directly after the bounds check.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback scan for numbering that does not match positions.
    for (PixelFormat swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Negative or unknown values always throw.
    throw new IllegalArgumentException("No enum " + PixelFormat.class + " with value " + swigValue);
  }

  // The argument is not used; the value is taken from the shared counter.
  private PixelFormat(int value) {
    this.swigValue = SwigNext.next();
  }

  // Starts the numbering: this constant gets 0 and the next one gets 1.
  private PixelFormat(int value, int start) {
    this.swigValue = 0;
    SwigNext.set(1);
  }

  private final int swigValue;

  /**
   * Counter used only while the constants are built; each next() call returns the current value,
   * then adds one.
   */
  public static final class SwigNext {
    private static int value;

    public static int next() {
      return value++;
    }

    public static int set(int newValue) {
      SwigNext.value = newValue;
      return newValue;
    }
  }
}
