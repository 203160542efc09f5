package app.settings

/**
 * The settings storage handed to the tenant setup's dependencies. No member of it is called.
 */
class SettingsStore
