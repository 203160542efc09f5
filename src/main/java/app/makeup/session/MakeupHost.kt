package app.makeup.session

/** The receiver MakeupEngineCreator, the compiled form of `MakeupEngine.Companion::create` (ServiceFactory 111), is bound to. */
typealias MakeupHost = makeup.MakeupEngine.Companion
