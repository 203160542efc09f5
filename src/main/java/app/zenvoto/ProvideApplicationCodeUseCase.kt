package app.zenvoto

/** The Zenvoto application code of this install (ServiceFactory binding 44) under the name ZenvotoPushSynchronizer uses. */
typealias ProvideApplicationCodeUseCase = appcode.ApplicationCodeProvider
