// Stand-in for kotlinx.serialization's SerialDescriptorImpl.typeParametersDescriptors (private in serialization-core) as ActionTask kind 14 (the descriptor's hash) reads it: reflection on the real descriptor.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl

@Suppress("UNCHECKED_CAST")
internal val SerialDescriptorImpl.typeParams: Array<SerialDescriptor>
    get() {
        val f = SerialDescriptorImpl::class.java.getDeclaredField("typeParametersDescriptors")
        f.isAccessible = true
        return f.get(this) as Array<SerialDescriptor>
    }
