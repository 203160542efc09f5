package app.config2

/**
 * Build-type source that Logger2 is handed: DouglasApplication sets the app's BuildConfigInfo.
 */
interface ConfigReporter
