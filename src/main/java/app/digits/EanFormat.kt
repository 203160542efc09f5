package app.digits

/**
 * EAN formats [EanCode] accepts, with the weights of the digits before the check digit
 * (even = positions 0, 2, 4… from the left).
 */
enum class EanFormat(val pattern: Regex, val weights: DigitWeights) {
    EAN_8(Regex("^\\d{8}$"), DigitWeights(3, 1)),
    EAN_13(Regex("^\\d{13}$"), DigitWeights(1, 3)),
}
