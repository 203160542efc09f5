// Missing project class, written from its one caller, SettingsComposable kind 1 (which nothing creates yet): the text's colour and the test tag it reads as description.
package style

import androidx.compose.ui.graphics.Color

class SettingsStyle(val description: String?, val color: Color)
