/*
 * Wraps one native SkinCareFaceAlignData object by its address: the public constructor allocates
 * it through UISkinCareAIJNI, and delete or finalize frees it.
 */
package com.renvivel.perfectlib.jniproxy;

public class SkinCareFaceAlignData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn = true;

  // The ownership flag is not used; the object always owns its native memory.
  private SkinCareFaceAlignData(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SkinCareFaceAlignData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native object at most once: the flag and address are both cleared, so later calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        UISkinCareAIJNI.delete_SkinCareFaceAlignData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public SkinCareFaceAlignData() {
    this(UISkinCareAIJNI.new_SkinCareFaceAlignData(), true);
  }
}
