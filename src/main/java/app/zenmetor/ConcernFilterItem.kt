// Missing project class, written from its caller (SylaRexKt: the result screen's concern filter chips): one chip's label,
// its colour mark (none for the overview chip) and the concern it filters (none for the overview chip).
package app.zenmetor

import androidx.compose.ui.graphics.Color
import app.skin2.SkinConcern

data class ConcernFilterItem(val label: String, @get:JvmName("getTintColor") val tintColor: Color?, val kind: SkinConcern?)
