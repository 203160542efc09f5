// Stand-in for the com.zenvoto SDK's value storage (not served): only the member the app calls.
package com.zenvoto.core.storage;

public interface Storage<T> {
    T get();
}
