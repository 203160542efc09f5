package app.scanner;

import kotlin.text.Regex;

public final class TwelveDigitValidator {
  public final Regex pattern;

  public TwelveDigitValidator() {
    // Anchored at both ends: exactly twelve digits, nothing before or after.
    pattern = new Regex("^(\\d{12})$");
  }

  /**
   * A twelve-digit code (UPC-A) gets a leading zero and so becomes an EAN-13; any other input is
   * returned unchanged.
   */
  public final String run(String code) {
    return pattern.matches(code) ? "0" + code : code;
  }
}
