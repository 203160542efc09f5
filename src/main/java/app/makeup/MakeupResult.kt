package app.makeup

/** What a makeup capture gives: Success with the image, or Failure with the error. */
abstract class MakeupResult
