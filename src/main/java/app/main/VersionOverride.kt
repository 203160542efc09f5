/*
 * Lets the user view and override a version name. A clickable section shows the current override,
 * and clicking it opens a bottom sheet. In the sheet, typed text is checked against a semantic
 * version pattern before it is applied, or the override can be reset. The section owns the
 * visibility flag; the sheet owns the text and error state and reports through callbacks, after
 * which the section removes it. validateSemver runs both on typing and on Apply, so both paths
 * update the same error state.
 */
package app.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VersionOverrideForm(
    startVersionNameOverride: String?,
    dismissSheet: () -> Unit,
    onApplyVersionName: (String) -> Unit,
    onResetVersionName: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the pattern compiles once rather than on each recomposition. It needs
    // major.minor.patch with no leading zeros, optionally followed by -prerelease and
    // +buildmetadata. For example, 1.2.3-rc.1 matches, but 01.2.3 and 1.2 do not.
    val validateSemVer = remember {
        Regex("^(?<major>0|[1-9]\\d*)\\.(?<minor>0|[1-9]\\d*)\\.(?<patch>0|[1-9]\\d*)(?:-(?<prerelease>(?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*)(?:\\.(?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*))*))?(?:\\+(?<buildmetadata>[0-9a-zA-Z-]+(?:\\.[0-9a-zA-Z-]+)*))?$")
    }
    // Starts from the existing override, or empty when there is none. The text is reset each time
    // the sheet re-enters composition.
    val versionName = remember { mutableStateOf(startVersionNameOverride.orEmpty()) }
    val isError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }

    ModalBottomSheet(
        onDismissRequest = dismissSheet,
        sheetState = sheetState,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            OutlinedTextField(
                value = versionName.value,
                onValueChange = {
                    versionName.value = it
                    validateSemver(validateSemVer, isError, errorMessage, it)
                },
                modifier = Modifier.fillMaxWidth(),
                isError = isError.value,
                supportingText = { Text(errorMessage.value) },
            )
            // Apply validates the current text again; if it is empty or invalid, the sheet stays
            // open and no callback runs.
            Button(
                onClick = {
                    if (validateSemver(validateSemVer, isError, errorMessage, versionName.value)) {
                        // hide() animates in a coroutine while the callback runs at once; the
                        // parent's callback then removes the sheet from composition.
                        coroutineScope.launch { sheetState.hide() }
                        onApplyVersionName(versionName.value)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Apply")
            }
            // Reset skips validation; it always hides the sheet and calls the reset callback.
            Button(
                onClick = {
                    coroutineScope.launch { sheetState.hide() }
                    onResetVersionName()
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Reset")
            }
        }
    }
}

/**
 * Checks the input against the semantic version pattern and updates the error state accordingly.
 */
fun validateSemver(
    versionRegex: Regex,
    isError: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    inputVersion: String
    ): Boolean {
    // Empty input clears the error yet returns false, so a blank field shows no error but cannot
    // be applied.
    return if (inputVersion.isEmpty()) {
        isError.value = false
        errorMessage.value = ""
        false
    } else {
        // The pattern's ^ and $ anchors make containsMatchIn require the whole string to match:
        // 1.2.3 passes, while v1.2.3 fails.
        val isValid = versionRegex.containsMatchIn(inputVersion)
        if (!isValid) {
            isError.value = true
            errorMessage.value = "Invalid semantic version format"
            false
        } else {
            isError.value = false
            errorMessage.value = ""
            true
        }
    }
}

@Composable
fun overrideVersionSection(
    modifier: Modifier,
    onApplyOverrideVersionNameClick: (String) -> Unit,
    onResetOverrideVersionNameClick: () -> Unit,
    startVersionNameOverride: String?
) {
    // Decides whether the sheet is composed. Every sheet callback clears it, so applying,
    // resetting or dismissing all close the sheet.
    val showVersionOverride = remember { mutableStateOf(false) }

    if (showVersionOverride.value) {
        VersionOverrideForm(
            startVersionNameOverride = startVersionNameOverride,
            dismissSheet = { showVersionOverride.value = false },
            onApplyVersionName = {
                onApplyOverrideVersionNameClick(it)
                showVersionOverride.value = false
            },
            onResetVersionName = {
                onResetOverrideVersionNameClick()
                showVersionOverride.value = false
            }
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { showVersionOverride.value = true }
            .padding(16.dp)
    ) {
        Text(
            text = "Override version name",
            color = Color(ColorPalette.Color11.toULong()),
            style = TypographyStyles.TextStyle09
        )
        // Shows N/A when no override is set.
        Text(
            text = startVersionNameOverride ?: "N/A",
            color = Color(ColorPalette.Color16.toULong()),
            style = TypographyStyles.TextStyle12.copy(lineHeight = 12.sp)
        )
    }
}
