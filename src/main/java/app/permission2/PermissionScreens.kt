/*
 * Shows a permission settings prompt whose close action may need confirming. SettingsScreen draws
 * ErrorDialog, and closing calls onCloseClick at once for the notification permission. Otherwise
 * closing sets the remembered openDialog flag so that ConfirmDialog appears over the prompt. Back
 * first hides an open confirmation and only then reaches onBackPressed.
 */
@file:JvmName("PermissionScreens")

package app.permission2

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.error.ErrorDialog
import app.permission.AndroidPermission
import app.permission.PermissionConstant
import permissiondescription.CloseDialogDescription

import com.talsarex.main.R

@Composable
fun ConfirmDialog(
	modifier: Modifier = Modifier,
	@StringRes titleId: Int,
	messageId: Int,
	onConfirm: () -> Unit,
	onDismiss: () -> Unit,
	onDismissRequest: () -> Unit,
) {
	// onDismissRequest fires when the dialog is dismissed without a button, separately from the
	// dismiss button's onDismiss.
	AlertDialog(
		onDismissRequest = { onDismissRequest() },
		confirmButton = {
			TextButton(onClick = onConfirm) {
				Text(text = stringResource(R.string.close_confirm))
			}
		},
		modifier = modifier.padding(horizontal = 36.dp),
		dismissButton = {
			TextButton(onClick = onDismiss) {
				Text(text = stringResource(R.string.close_dismiss))
			}
		},
		title = { Text(text = stringResource(titleId)) },
		text = { Text(text = stringResource(messageId)) },
	)
}

@Composable
fun SettingsScreen(
	content: CloseDialogDescription,
	permission: PermissionConstant?,
	title: String?,
	message: String?,
	onCloseClick: () -> Unit,
	onOpenSettingsClick: () -> Unit,
	onBackPressed: () -> Unit,
	leadingIcon: @Composable () -> Unit = {},
) {
	// leadingIcon is emitted before the Box, as a sibling of it in the caller's layout.
	leadingIcon()
	val openDialog = remember { mutableStateOf(false) }
	// A null permission compares unequal, so it takes the confirmation path.
	val isNotificationPermission = permission == AndroidPermission.postNotifications
	Box {
		// Example: with the confirmation shown, one back press hides it and a second calls
		// onBackPressed.
		BackHandler(enabled = true) {
			if (openDialog.value) {
				openDialog.value = false
			} else {
				onBackPressed()
			}
		}
		val openSettingsLabel = stringResource(R.string.open_settings)
		// For the notification permission the lambda after onOpenSettingsClick calls onCloseClick
		// directly; otherwise it only raises the confirmation flag, so closing goes through
		// ConfirmDialog and onCloseClick.
		ErrorDialog(
			Modifier,
			title.orEmpty(),
			message.orEmpty(),
			openSettingsLabel,
			onOpenSettingsClick,
			{ if (isNotificationPermission) { onCloseClick() } else { openDialog.value = true } },
		)

		// The close confirmation is not offered for the notification permission
		if (openDialog.value && !isNotificationPermission) {
			// Confirming calls onCloseClick without clearing openDialog; dismissing by button or
			// outside the dialog clears it.
			ConfirmDialog(
				titleId = content.titleId,
				messageId = content.messageId,
				onConfirm = onCloseClick,
				onDismiss = { openDialog.value = false },
				onDismissRequest = { openDialog.value = false },
			)
		}
	}
}
