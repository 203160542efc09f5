/*
 * Immutable pair of start and end timestamps with value-based equality. MetricLogEntry reads both
 * fields and subtracts them to get a loading duration.
 */
package analytics.log;

import d0.h_2;

import java.io.Serializable;

import np.a_2;

public final class LoadingTime implements Serializable {
   public final long endTime;

   public final long startTime;

   public LoadingTime(final long startTime, final long endTime) {
      this.startTime = startTime;
      this.endTime = endTime;
   }

   /**
    * Equal exactly when both timestamps match; the same instance returns true at once.
    */
   public final boolean equals(final Object other) {
      if (this != other) {
         if (!(other instanceof LoadingTime)) {
            return false;
         }
         final LoadingTime inapploadingtime = (LoadingTime) other;
         if (startTime != inapploadingtime.startTime || endTime != inapploadingtime.endTime) {
            return false;
         }
         return true;
      }
      return true;
   }

   /**
    * Computed as 31 * hash(startTime) + hash(endTime), so swapping start and end usually changes
    * the hash.
    */
   public final int hashCode() {
      return Long.hashCode(endTime) + Long.hashCode(startTime) * 31;
   }

   public final String toString() {
      StringBuilder sb = a_2.q(startTime, "InAppLoadingTime(startTime=", ", endTime=");
      return h_2.h(endTime, ")", sb);
   }
}
