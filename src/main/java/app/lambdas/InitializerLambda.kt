package app.lambdas

import javax.inject.Provider

/**
 * A lazy initializer over a binding: kind 23 (WebAppLauncher's error-dialog compose view) gets
 * the value from its provider when first read.
 */
class InitializerLambda(private val provider: Provider<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = provider.get()
}
