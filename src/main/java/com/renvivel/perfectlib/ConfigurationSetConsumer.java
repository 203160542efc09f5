/*
 * Consumer carrying a target and a payload fixed at construction, cast according to mode. Mode 0
 * treats them as a Configuration and a SettableFuture and passes them, with the emitted Set, to
 * PerfectLib.completeInitialization. Any other mode treats them as a SkinCare and a List and
 * passes them, with the emitted List, to SkinCare.callAddAnalyzedFeatures.
 */
package com.renvivel.perfectlib;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Set;

public final class ConfigurationSetConsumer implements Consumer {
   public final Object target;
   public final int mode;
   public final Object payload;

   public ConfigurationSetConsumer(Object target, int mode, Object payload) {
      this.mode = mode;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            PerfectLib.completeInitialization((Configuration)this.target, (SettableFuture)this.payload, (Set)value);
            break;
         default:
            SkinCare.callAddAnalyzedFeatures((SkinCare)this.target, (List)this.payload, (List)value);
      }

   }
}
