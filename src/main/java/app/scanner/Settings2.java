/*
 * Stateless class with only a no-argument constructor; it holds no data.
 */
package app.scanner;

public final class Settings2 {

  public Settings2() {}
}
