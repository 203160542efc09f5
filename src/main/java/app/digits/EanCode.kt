package app.digits

/**
 * A valid EAN code; it's guaranteed to match one of the [EanFormat] formats and to have a valid check digit.
 */
class EanCode(input: String) {
    val format: EanFormat
    val digits: String

    init {
        // Formats are tried in declaration order and the first match wins, so that order matters
        // when patterns overlap.
        format = EanFormat.values().firstOrNull { it.pattern.matches(input) }
                ?: throw IllegalArgumentException("\"$input\" does not match any valid EAN format")
        // Any char that Character.digit rejects still throws here, even if a pattern accepted it.
        val digits = input.map { c ->
            Character.digit(c, 10)
                    .takeIf { it >= 0 }
                    ?: throw IllegalArgumentException("Char $c is not a decimal digit")
        }
        val actualCheckDigit = digits.last()
        val weights = format.weights
        // Every digit except the check digit is weighted by its position
        val digitsSum = digits
                .dropLast(1)
                .mapIndexed { i, digit ->
                    val weight = if (i % 2 == 0) weights.evenWeight else weights.oddWeight
                    digit * weight
                }
                .sum()
        // The outer % 10 turns a would-be 10 into 0: a sum of 90 gives 0, and a sum of 87 gives 3.
        val expectedCheckDigit = (10 - digitsSum % 10) % 10
        if (actualCheckDigit != expectedCheckDigit) {
            throw IllegalArgumentException("\"${digits.joinToString(separator = "")}\" is not an EAN (check digit validation failed)")
        }
        // The property is set only after the check passes.
        this.digits = digits.joinToString(separator = "")
    }
}
