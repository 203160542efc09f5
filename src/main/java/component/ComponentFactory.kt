package component

/**
 * Holds the application's singleton component: built by [supplier] on the first getComponent()
 * call, the same instance afterwards.
 */
class ComponentFactory(private val supplier: () -> Any) {

    @Volatile
    private var component: Any? = null

    fun getComponent(): Any = component ?: synchronized(this) {
        component ?: supplier().also { component = it }
    }
}
