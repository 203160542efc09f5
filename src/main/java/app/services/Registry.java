/*
 * Interface with no methods, whose Companion field exposes the shared RegistryCompanion.instance.
 */
package app.services;

public interface Registry {

    RegistryCompanion Companion = RegistryCompanion.instance;

}
