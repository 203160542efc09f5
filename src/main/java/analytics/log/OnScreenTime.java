/*
 * Immutable value holding a duration plus start and end timestamps. Duration is stored as passed
 * and is not checked against endTime minus startTime. MetricLogEntry copies all three fields into
 * its in-app metrics data.
 */
package analytics.log;

import np.a_2;

public final class OnScreenTime {
   public final long duration;

   public final long startTime;

   public OnScreenTime(final long duration, final long startTime, final long endTime) {
      this.duration = duration;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   /**
    * Equal only when duration, startTime and endTime all match.
    */
   public final boolean equals(final Object other) {
      if (this != other) {
         if (!(other instanceof OnScreenTime)) {
            return false;
         }
         final OnScreenTime onscreentime = (OnScreenTime) other;
         if (duration != onscreentime.duration
               || startTime != onscreentime.startTime
               || endTime != onscreentime.endTime) {
            return false;
         }
         return true;
      }
      return true;
   }

   public final int hashCode() {
      return Long.hashCode(endTime) + a_2.k(startTime, Long.hashCode(
            duration) * 31, 31);
   }

   /**
    * Renders as OnScreenTime(duration=..., startTime=..., endTime=...), in field order.
    */
   public final String toString() {
      return a_2.q(duration, "OnScreenTime(duration=", ", startTime=").append(startTime)
            .append(", endTime=").append(endTime).append(")").toString();
   }

   public final long endTime;
}
