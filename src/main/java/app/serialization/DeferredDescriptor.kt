package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A descriptor that builds the real one on first use, so descriptors that refer to each other
 * (the JsonElement family) can be declared before they exist.
 */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class DeferredDescriptor(computeDescriptor: () -> Any?) : SerialDescriptor {
    private val original: SerialDescriptor by lazy { computeDescriptor() as SerialDescriptor }

    override val serialName: String get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
