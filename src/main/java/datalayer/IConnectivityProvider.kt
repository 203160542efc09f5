// Missing project class, written from its caller (SettingsPlugin): the custom data-layer provider (no members are called).
package datalayer

interface IConnectivityProvider
