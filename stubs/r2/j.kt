// Stand-in under an obfuscated name: Compose ui's Alignment as Java names the type (r2.j; ToolbarIconContent); every r2.j is an
// androidx.compose.ui.Alignment, handing on to the real one it wraps (see r2.c_2).
package r2

import androidx.compose.ui.Alignment

interface j : Alignment
