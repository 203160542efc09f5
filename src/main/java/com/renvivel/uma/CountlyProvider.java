/*
 * Supplies the client that UmaFacade forwards every tracker call to.
 */
package com.renvivel.uma;

public abstract class CountlyProvider {
  public abstract com.renvivel.uma.countly.CountlyClient countly();
}
