package app.scanner;

import search.j;

public final class TwelveDigitValidator {
  public final j pattern;

  public TwelveDigitValidator() {
    // Anchored at both ends: exactly twelve digits, nothing before or after.
    pattern = new j("^(\\d{12})$");
  }
}
