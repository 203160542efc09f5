/*
 * Action that reports a successful image set to a SetImageCallback: type 0 goes through
 * SkinCare.callNotifySetImageSuccess, any other type through SkinEmulation.reportSetImageSuccess.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

public final class SkinCareCallbackAction implements Action {
  public final int type;
  public final SkinCare.SetImageCallback callback;

  public SkinCareCallbackAction(SkinCare.SetImageCallback callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void run() {
     switch (type) {
       case 0: SkinCare.callNotifySetImageSuccess(callback); return;
       default: SkinEmulation.reportSetImageSuccess(callback); return;
     }
  }
}
