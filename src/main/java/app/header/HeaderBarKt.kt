// Missing project part, written from its one caller (app.camera.ScreenContent mode 4, which nothing creates): a header bar with a title and a
// subtitle and two actions (icon and colours are handed in but nothing of them is read).
package app.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.imagery.IconImage
import app.topbar.ColorSpec
import com.talsarex.main.R

object HeaderBarKt {
    @JvmStatic
    fun HeaderBar(
        title: String,
        icon: IconImage,
        subtitle: String,
        onClick: () -> Unit,
        onClose: () -> Unit,
        colors: ColorSpec,
        composer: Composer,
        changed: Int,
    ) {
        composableLambdaInstance(0, false, @Composable {
            Row {
                Column(Modifier.clickable(onClick = onClick)) {
                    Text(title)
                    Text(subtitle)
                }
                TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
            }
        }).invoke(composer, changed)
    }
}
