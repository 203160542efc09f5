package app.network

import app.dispatchers.DispatcherProvider
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves [host] by name; a successful lookup counts as online. Blocking: run it on dispatchers.io.
 */
class PingDnsUseCase(
    val dispatchers: DispatcherProvider,
    private val host: String = "localhost",
) {
    operator fun invoke(): Boolean = try {
        InetAddress.getAllByName(host).isNotEmpty()
    } catch (e: UnknownHostException) {
        false
    }
}
