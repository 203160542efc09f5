/*
 * Singleton whose static getService fetches the Service2 implementation from ServiceLocator,
 * passing the application from AppProvider, and casts the result.
 */
package app.services;

import app.base2.AppProvider;
import app.locator.ServiceLocator;

public final class ServiceCompanion {

    public static final ServiceCompanion instance = new ServiceCompanion();

    public static Service2 getService() {
        return (Service2) ServiceLocator.get(AppProvider.getApplication(), Service2.class);
    }
}
