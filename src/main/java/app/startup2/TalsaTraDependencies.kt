package app.startup2

import app.locale2.LocalizedAssetsStore
import app.compat.MultiHolder
import app.settings.SettingsStore

/**
 * Groups tenant setup data, tenant storage and settings for startup.
 */
internal class TalsaTraDependencies(
    private val getTalsaTraDataUseCase: LocalizedAssetsStore,
    private val tenantRepository: MultiHolder,
    private val settingsStore: SettingsStore
)
