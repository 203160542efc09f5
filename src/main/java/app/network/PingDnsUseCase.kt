package app.network

import app.dispatchers.DispatcherProvider
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException

/**
 * Resolves [host] by name; a successful lookup counts as online. Blocking: run it on dispatchers.io.
 */
class PingDnsUseCase(
    val dispatchers: DispatcherProvider,
    private val host: String = "localhost",
) {
    /** The DNS server addresses that the socket ping (ae.SuspendTask kind 13) tries: [host] on the DNS port. */
    val addresses: Lazy<List<InetSocketAddress>> = lazy { listOf(InetSocketAddress(host, 53)) }

    operator fun invoke(): Boolean = try {
        InetAddress.getAllByName(host).isNotEmpty()
    } catch (e: UnknownHostException) {
        false
    }
}
