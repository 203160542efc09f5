/*
 * Interface with no methods, whose Companion field exposes the shared ServiceCompanion.instance.
 */
package app.services;

public interface Service2 {

    ServiceCompanion Companion = ServiceCompanion.instance;

}
