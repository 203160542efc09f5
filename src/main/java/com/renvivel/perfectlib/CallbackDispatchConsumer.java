package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

import java.util.Set;

/**
 * One RxJava Consumer class serving 25 separate handlers, chosen by the mode given at
 * construction. Each handler forwards the emitted value to a static method in PerfectLib,
 * SkinCare, SkinCareLive or SkinEmulation. The value is first cast to the type that method takes:
 * a Set, FeatureInfo, Throwable, SkinCare, SkinCareLive, SkinEmulation or String. A value of the
 * wrong type for the chosen mode therefore throws ClassCastException before any handler runs.
 */
public final class CallbackDispatchConsumer implements Consumer {
   public final int mode;

   public CallbackDispatchConsumer(int mode) {
      this.mode = mode;
   }

   @Override
   public final void accept(Object value) {
      // Modes 0 to 23 are explicit. Every other value, including negative ones, lands in the
      // default branch, so an out-of-range mode is treated as a SkinEmulation create failure
      // rather than rejected.
      switch (this.mode) {
         case 0:
            // Mode 0 is the only case that reaches PerfectLib, and its value must be a Set.
            PerfectLib.clearLogEvents((Set)value);
            break;
         // Modes 1 through 8 form the SkinCare group, alternating a success value (FeatureInfo or
         // SkinCare) with a Throwable failure.
         case 1:
            SkinCare.callLogFeatureUpdated((FeatureInfo)value);
            break;
         case 2:
            SkinCare.callLogFeatureUpdateFailure((Throwable)value);
            break;
         case 3:
            SkinCare.callLogFeatureInfoSuccess((FeatureInfo)value);
            break;
         case 4:
            SkinCare.callLogFeatureInfoFailure((Throwable)value);
            break;
         case 5:
            SkinCare.callLogCreateSuccess((SkinCare)value);
            break;
         case 6:
            SkinCare.callLogCreateFailure((Throwable)value);
            break;
         case 7:
            SkinCare.callSendCreateEvent((SkinCare)value);
            break;
         case 8:
            SkinCare.logReleaseFailure((Throwable)value);
            break;
         // Modes 9 through 17 belong to SkinCareLive; mode 16 is the only case in the class whose
         // value is a String.
         case 9:
            SkinCareLive.onFeatureInfoQueried((FeatureInfo)value);
            break;
         case 10:
            SkinCareLive.onFeatureQueryFailed((Throwable)value);
            break;
         case 11:
            SkinCareLive.onCreateSucceeded((SkinCareLive)value);
            break;
         case 12:
            SkinCareLive.onCreateFailed((Throwable)value);
            break;
         case 13:
            SkinCareLive.reportFunctionality((SkinCareLive)value);
            break;
         case 14:
            SkinCareLive.notifyFeatureInfoUpdated((FeatureInfo)value);
            break;
         case 15:
            SkinCareLive.onFeatureUpdateFailed((Throwable)value);
            break;
         case 16:
            SkinCareLive.onInstanceReleased((String)value);
            break;
         case 17:
            SkinCareLive.rethrowUnreachable((Throwable)value);
            break;
         // Mode 18 onward, including the default branch, reports through SkinEmulation.
         case 18:
            SkinEmulation.reportFeatureUpdated((FeatureInfo)value);
            break;
         case 19:
            SkinEmulation.reportFeatureUpdateFailure((Throwable)value);
            break;
         case 20:
            SkinEmulation.reportReleaseFailure((Throwable)value);
            break;
         case 21:
            SkinEmulation.reportFeatureInfo((FeatureInfo)value);
            break;
         case 22:
            SkinEmulation.reportQueryFailure((Throwable)value);
            break;
         case 23:
            SkinEmulation.reportCreateInstanceSuccess((SkinEmulation)value);
            break;
         default:
            SkinEmulation.reportCreateFailure((Throwable)value);
      }

   }
}
