/*
 * Builds the parts of an open-source licenses screen on the AboutLibraries Compose library: a
 * reader for the library list generated into resources, a lazy-list extension with one clickable
 * row per library, and a license dialog's OK button and scrollable text. Rows and dialog meet
 * through openDialog: a row click without a caller handler stores the clicked library there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.licenses

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.screens.BaseEncoder
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.Library as LibraryItem
import com.mikepenz.aboutlibraries.ui.compose.LibraryColors
import com.mikepenz.aboutlibraries.ui.compose.LibraryPadding
import com.mikepenz.aboutlibraries.ui.compose.util.htmlReadyLicenseContent
import com.mikepenz.aboutlibraries.ui.compose.util.stable
import com.mikepenz.aboutlibraries.util.withContext

/** Reads the libraries list that the AboutLibraries build step puts into the app's resources. */
val defaultLibrariesBlock: (Context) -> Libs = { context -> Libs.Builder().withContext(context).build() }

/** One row per library after the optional header; a click goes to [onLibraryClick] or opens the license dialog. */
fun LazyListScope.libraryItems(
    onLibraryClick: ((Library) -> Unit)?,
    libraries: List<Library>,
    showAuthor: Boolean,
    showVersion: Boolean,
    showLicenseBadges: Boolean,
    colors: LibraryColors,
    padding: LibraryPadding,
    itemContentPadding: PaddingValues,
    header: (LazyListScope.() -> Unit)?,
    openDialog: MutableState<Library?>,
) {
    // The header runs in the same list scope, so any items it adds come before the library rows.
    header?.invoke(this)
    items(libraries) { library ->
        LibraryItem(
            library = library.stable,
            showAuthor = showAuthor,
            showVersion = showVersion,
            showLicenseBadges = showLicenseBadges,
            colors = colors,
            padding = padding,
            contentPadding = itemContentPadding,
        ) {
            // A supplied onLibraryClick always takes priority, and the dialog state is then left
            // untouched.
            if (onLibraryClick != null) {
                onLibraryClick(library)
            } else if (library.licenses.any { !it.licenseContent.isNullOrBlank() }) {
                // Set only when at least one license has non-blank text, so a library without any
                // license text does nothing on click.
                openDialog.value = library
            }
        }
    }
}

@Composable
fun LicenseDialogConfirmButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        // The platform's localized OK string, so no app string resource is needed.
        Text(stringResource(android.R.string.ok))
    }
}

/** The library's license texts, one after another, scrollable. */
@Composable
fun LicenseDialogText(scrollState: ScrollState, library: Library, colors: LibraryColors) {
    Column(Modifier.verticalScroll(scrollState)) {
        // Four newlines separate the licenses; one without HTML-ready content adds an empty part,
        // so the separators around it still appear.
        BaseEncoder.HtmlText(
            html = library.licenses.joinToString(separator = "\n\n\n\n") { it.htmlReadyLicenseContent.orEmpty() },
            color = colors.contentColor,
        )
    }
}
