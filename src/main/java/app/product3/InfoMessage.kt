/*
 * Carries a message text as a ConfigurationCallable, printed as Info(message=...).
 */
package app.product3

data class InfoMessage(val message: String) : ConfigurationCallable() {
    override fun toString(): String = "Info(message=$message)"
}
