// Missing project class, written from its callers: SylaRexScreen shows the info dialog while the progress state's infoDialog is Visible.
package app.animation3

/** Whether the face-scan screen's info dialog is shown. */
enum class InfoDialogState {
    Visible,
    Hidden,
}
