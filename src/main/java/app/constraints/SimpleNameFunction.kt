package app.constraints

import app.controllers.ConfigurationCallable

/**
 * simpleName is empty for anonymous classes and not unique across packages.
 */
internal object SimpleNameFunction : Function1<ConfigurationCallable, String> {

    override fun invoke(it: ConfigurationCallable): String {
        return it.javaClass.simpleName
    }
}
