// Missing project class, written from its subclasses: the base of the messages the discover screens show, ShowSuccess and ErrorState (ShowError).
package discover

abstract class UiState
