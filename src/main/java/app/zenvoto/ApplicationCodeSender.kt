package app.zenvoto

/** The country form of ComponentBinding (Zenvoto contact field, tracker registry; AppComponent.countryConfig) under the name ZenvotoPushSynchronizer uses. */
typealias ApplicationCodeSender = app.binding.ComponentBinding
