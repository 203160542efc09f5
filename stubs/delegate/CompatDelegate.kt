// Names the decompiled code gives appcompat's AppCompatDelegate(Impl) and ToolbarActionBar (their public bases stand for them; members: app/dispatch5/ToolbarInternals.kt).
package delegate

typealias CompatDelegate = androidx.appcompat.app.AppCompatDelegate
typealias ToolbarBar = androidx.appcompat.app.ActionBar
