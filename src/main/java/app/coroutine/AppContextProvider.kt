// Missing project class, written from its one user (ForcedUpdateViewModel.appContext, which may be null): only its type is used so far.
package app.coroutine

open class AppContextProvider
