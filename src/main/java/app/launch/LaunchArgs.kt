package app.launch

/** The launch arguments of a command-line start: a locale with a storefront URL or an environment. */
typealias LaunchArgs = configuration.ConfigurationCallable
