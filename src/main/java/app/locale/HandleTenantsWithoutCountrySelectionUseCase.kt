package app.locale

/**
 * Handles tenants that have no country selection. DeeplinkLaunchContext holds it and calls no
 * member of it.
 */
class HandleTenantsWithoutCountrySelectionUseCase
