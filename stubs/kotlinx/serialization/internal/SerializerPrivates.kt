// Stand-in for kotlinx.serialization 1.8.1's private ObjectSerializer._annotations and TripleSerializer.aSerializer/bSerializer/cSerializer as app.ui.SwitchLambda kinds 27 and else (the two serializers' descriptor builders) read them: reflection on the real serializers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package kotlinx.serialization.internal

import kotlinx.serialization.KSerializer

private fun Any.privateField(cls: Class<*>, name: String): Any? =
    cls.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** The object's class annotations, which its descriptor carries. */
internal val ObjectSerializer<*>.annotations: List<Annotation>
    @Suppress("UNCHECKED_CAST") get() = privateField(ObjectSerializer::class.java, "_annotations") as List<Annotation>

internal val TripleSerializer<*, *, *>.firstSerializer: KSerializer<*>
    get() = privateField(TripleSerializer::class.java, "aSerializer") as KSerializer<*>
internal val TripleSerializer<*, *, *>.secondSerializer: KSerializer<*>
    get() = privateField(TripleSerializer::class.java, "bSerializer") as KSerializer<*>
internal val TripleSerializer<*, *, *>.thirdSerializer: KSerializer<*>
    get() = privateField(TripleSerializer::class.java, "cSerializer") as KSerializer<*>
