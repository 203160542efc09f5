// Missing project class, written from its caller (CartPlugin): the Hilt entry point key it looks the app component up by; no member is read through it.
package cartdata

interface CartEntryPoint
