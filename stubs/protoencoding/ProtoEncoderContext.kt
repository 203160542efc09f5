// Stand-in for firebase-encoders-proto's package-private ProtobufDataEncoderContext: hands every call on to the real one.
package protoencoding

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.ValueEncoder
import java.io.OutputStream

/**
 * Calls that return the context, such as add, hand back the reflected inner context, not this
 * wrapper.
 */
class ProtoEncoderContext(
    stream: OutputStream,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, *>,
    fallback: ObjectEncoder<*>,
) : ObjectEncoderContext by create(stream, objectEncoders, valueEncoders, fallback)

private fun create(stream: OutputStream, objectEncoders: Map<Class<*>, ObjectEncoder<*>>, valueEncoders: Map<Class<*>, *>, fallback: ObjectEncoder<*>): ObjectEncoderContext {
    val ctor = Class.forName("com.google.firebase.encoders.proto.ProtobufDataEncoderContext").getDeclaredConstructor(
        OutputStream::class.java, Map::class.java, Map::class.java, ObjectEncoder::class.java
    )
    ctor.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    return ctor.newInstance(stream, objectEncoders, valueEncoders as Map<Class<*>, ValueEncoder<*>>, fallback) as ObjectEncoderContext
}
