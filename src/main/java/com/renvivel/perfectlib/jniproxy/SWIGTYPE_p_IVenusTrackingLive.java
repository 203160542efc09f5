/*
 * Holds a raw native address as a long; the no-argument constructor stores 0, and getCPtr returns
 * 0 for null.
 */
package com.renvivel.perfectlib.jniproxy;

public class SWIGTYPE_p_IVenusTrackingLive {
  private transient long swigCPtr;

  public SWIGTYPE_p_IVenusTrackingLive() {
    this.swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_IVenusTrackingLive obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_IVenusTrackingLive(long cPtr) {
    this.swigCPtr = cPtr;
  }
}
