// Missing project class, written from its callers: what app.scanner.DispatcherHolder (the scanner's open-product-page use case) holds; no caller calls a member of it.
package app.navigation2

interface Navigator
