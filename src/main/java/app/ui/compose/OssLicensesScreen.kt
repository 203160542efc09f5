// Missing project composables, written from their callers (ScreenContentLambda kinds 9/10, OssLicensesActivity): the open-source
// licences screen, AboutLibraries' list read from res/raw/aboutlibraries.json (the app's dependencies).
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.ui.compose.LibrariesContainer
import com.mikepenz.aboutlibraries.util.withJson
import com.talsarex.main.R
import topbar.TopBar
import topbar.TopBarConfig

/** The back arrow of the licences app bar. */
val ossLicensesNavigationIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null)
}

/** A titled bar whose back arrow runs [onAction], over the list of the app's libraries and their licences. */
@Composable
fun OssLicensesScreen(onAction: () -> Unit) {
    Scaffold(
        topBar = { TopBar(stringResource(R.string.settings_oss_licenses), TopBarConfig(onNavigateBack = onAction)) },
    ) { padding ->
        LibrariesContainer(
            modifier = Modifier.fillMaxSize().padding(padding),
            librariesBlock = { context -> Libs.Builder().withJson(context, R.raw.aboutlibraries).build() },
        )
    }
}
