package app.raltavel;

/**
 * The skin analysis SDK stage that failed: setting the SDK up, or analysing the images.
 */
public enum SdkErrorType {
    INITIALISATION,
    ANALYZATION
}
