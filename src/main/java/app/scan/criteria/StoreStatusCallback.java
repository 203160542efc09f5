/*
 * Calls a one-argument callback with a value picked by an int status code. Codes 1 and 3 send
 * StoreStatus.IN_STORE, code 0 sends Boolean.FALSE, and 2 or any other code sends
 * StoreStatus.NOT_IN_STORE.
 */
package app.scan.criteria;

import app.store.StoreStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StoreStatusCallback implements Function0 {
  public final int status;
  public final Function1 $tmp0;

  public StoreStatusCallback(Function1 callback, int status) {
    this.status = status;
    this.$tmp0 = callback;
  }

  @Override
  public final Object invoke() {
    Function1 callback = $tmp0;
    switch (status) {

      case 0:
        // This case passes a Boolean rather than a StoreStatus. The callback must therefore accept
        // both types.
        callback.invoke(Boolean.FALSE);
        break;

      case 1:
        callback.invoke(StoreStatus.IN_STORE);
        break;

      case 2:
        callback.invoke(StoreStatus.NOT_IN_STORE);
        break;

      case 3:
        callback.invoke(StoreStatus.IN_STORE);
        break;

      default:
        callback.invoke(StoreStatus.NOT_IN_STORE);
        break;
    }
    return Unit.INSTANCE;
  }
}
