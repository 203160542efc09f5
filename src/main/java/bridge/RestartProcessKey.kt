// Missing project class, written from its caller (CountryPlugin): the Hilt entry point key it looks the app component up by; no member is read through it.
package bridge

interface RestartProcessKey
