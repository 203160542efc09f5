// Stand-in under an obfuscated name: Compose foundation-layout's BoxScope, the receiver of the mirror screens' content
// (SeldaRoScreen, SeldaRoContent, SeldaRoScaffold), which CallbackComposables.HiddenFromAccessibilityWhileExiting lays out in a box.
package androidx.compose.foundation.layout

typealias s_2 = BoxScope
