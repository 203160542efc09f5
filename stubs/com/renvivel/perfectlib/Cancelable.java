// Missing com.renvivel SDK interface: an operation the caller can cancel.
package com.renvivel.perfectlib;

public interface Cancelable {
    void cancel();

    boolean isCanceled();
}
