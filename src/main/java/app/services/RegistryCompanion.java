package app.services;

/**
 * Missing project class, written from its caller (Registry): the one companion instance Registry exposes.
 */
public final class RegistryCompanion {

    public static final RegistryCompanion instance = new RegistryCompanion();
}
