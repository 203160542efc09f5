// Stand-in reader for private fields of library objects (Compose runtime, fragment, media3, CameraX internals) that the app's copied library lambdas read: reflection on the real object.
package app.reflect

/** The named field of this object, declared on its class or a superclass; a missing field throws NoSuchFieldException. */
fun Any.privateField(name: String): Any? {
    var type: Class<*>? = javaClass
    while (type != null) {
        val field = type.declaredFields.firstOrNull { it.name == name }
        if (field != null) return field.apply { isAccessible = true }.get(this)
        type = type.superclass
    }
    throw NoSuchFieldException(name)
}

/** Sets the named field of this object, declared on its class or a superclass. */
fun Any.setPrivateField(name: String, value: Any?) {
    var type: Class<*>? = javaClass
    while (type != null) {
        val field = type.declaredFields.firstOrNull { it.name == name }
        if (field != null) return field.apply { isAccessible = true }.set(this, value)
        type = type.superclass
    }
    throw NoSuchFieldException(name)
}

/** Calls the named method of this object that takes as many arguments as given. */
fun Any.callPrivate(name: String, vararg args: Any?): Any? {
    var type: Class<*>? = javaClass
    while (type != null) {
        val method = type.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size }
        if (method != null) return method.apply { isAccessible = true }.invoke(this, *args)
        type = type.superclass
    }
    throw NoSuchMethodException(name)
}
