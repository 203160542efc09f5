package app.result

/**
 * What a failed Zenvoto call carries (for example ErrorResult with its cause).
 */
abstract class ResultState
