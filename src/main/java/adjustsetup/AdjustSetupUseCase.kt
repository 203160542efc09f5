package adjustsetup

/**
 * What DouglasApplication prepares before it starts Adjust: the config, the wrapper the app
 * tracks through, the preferences that hold the adjustEnabled switch and the listener for
 * deferred deeplinks. Assigned once in initDependencies, read in onCreate.
 */
class AdjustSetupUseCase {
    lateinit var adjustConfig: Any
    lateinit var adjustWrapper: Any
    lateinit var preferences: Any
    lateinit var deferredDeeplinkListener: Any
}
