package app.locale3

/**
 * NewLocaleAvailableActivity's component type: the members injector only checks that the
 * activity's component is one (nothing is injected). The activity component implements it through
 * [DetailActivityInjector].
 */
interface NewLocaleComponent
