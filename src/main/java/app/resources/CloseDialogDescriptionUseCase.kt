// Missing project class, written from its callers: the members injector (case 4) sets it on NoPermissionActivity, which builds its close-dialog description with it as receiver and calls nothing on it.
package app.resources

class CloseDialogDescriptionUseCase
