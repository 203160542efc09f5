// Stand-in for the Zenvoto SDK's id provider: a new random UUID each call.
package uuid

import java.util.UUID

class UUIDProvider {
    fun provideId(): String = UUID.randomUUID().toString()
}
