// Missing project class, written from its callers: the base the discover UI states (discover/*UiState) extend.
package app.util2

abstract class AppUtils {
    companion object
}
