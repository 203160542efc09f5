// Missing project class, written from its callers: what app.scanner.DispatcherHolder (the scanner's open-product-page use case) holds; no caller calls a member of it.
// The app graph's navigator (binding 33, app.navigation5.ActivityLauncher) is one.
package app.navigation2

interface Navigator
