/*
 * Consumer that hands skin types to a GetSkinTypesCallback: type 0 casts the value to a Guava
 * ImmutableList for the success notice, any other type casts it to Throwable for the failure
 * notice.
 */
package com.renvivel.perfectlib;

import com.google.common.collect.ImmutableList;
import io.reactivex.functions.Consumer;

public final class SkinTypesConsumer implements Consumer {
  public final SkinCare.GetSkinTypesCallback callback;
  public final int type;

  public SkinTypesConsumer(SkinCare.GetSkinTypesCallback callback, int type) {
     this.type = type;
     this.callback = callback;
  }

  @Override
  public void accept(Object param) {
     switch (type) {
       case 0: SkinCare.callNotifySkinTypesSuccess(callback, (ImmutableList) param); return;
       default: SkinCare.callNotifySkinTypesFailure(callback, (Throwable) param); return;
     }
  }
}
