package app.scan.criteria;

import app.store.StoreStatus;

import fy.z_2;

/**
 * status picks what the callback receives: 0 sends false, 1 or 3 send IN_STORE, and 2 or any other
 * value sends NOT_IN_STORE.
 */
public final class StoreStatusCallback implements ty.a_2 {
  public final int status;
  public final ty.c_2 $tmp0;

  public StoreStatusCallback(ty.c_2 callback, int status) {
    this.status = status;
    this.$tmp0 = callback;
  }

  @Override
  public final Object invoke() {
    ty.c_2 callback = $tmp0;
    switch (status) {

      case 0:
        // The same callback is given a Boolean here but a StoreStatus in every other case.
        callback.b(Boolean.FALSE);
        break;

      case 1:
        callback.b(StoreStatus.IN_STORE);
        break;

      case 2:
        callback.b(StoreStatus.NOT_IN_STORE);
        break;

      case 3:
        callback.b(StoreStatus.IN_STORE);
        break;

      default:
        callback.b(StoreStatus.NOT_IN_STORE);
        break;
    }
    return z_2.a;
  }
}
