// Missing project classes, written from their one caller (app.flow.MappingFlowCollector kinds 3, 4 and 13, which nothing in the
// build creates): the settings' events, of which loading, saving and deleting are busy states.
package settingsevents

interface SettingsEvent

data object SettingsLoadingEvent : SettingsEvent

data object SettingsSavingEvent : SettingsEvent

data object SettingsDeletingEvent : SettingsEvent

interface SettingsNavigationEvent : SettingsEvent

interface SettingsMessageEvent : SettingsEvent
