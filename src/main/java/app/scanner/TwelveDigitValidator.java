package app.scanner;

import kotlin.text.Regex;

public final class TwelveDigitValidator {
  public final Regex pattern;

  public TwelveDigitValidator() {
    // Anchored at both ends: exactly twelve digits, nothing before or after.
    pattern = new Regex("^(\\d{12})$");
  }
}
