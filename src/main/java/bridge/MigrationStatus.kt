// Missing project class, written from its caller (ConsentPlugin.getOTSConsents): the state of the consent migration the web app asks about; the app only answers that none is needed.
package bridge

enum class MigrationStatus { NO_MIGRATION_NEEDED }
