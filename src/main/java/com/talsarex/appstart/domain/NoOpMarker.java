/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.talsarex.appstart.domain;

public final class NoOpMarker {
}
