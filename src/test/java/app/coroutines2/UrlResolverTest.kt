/*
 * Builds the service provider from the test helper inside the runBlocking scope. It checks the
 * base URL and the single environment entry the provider lists as an id and display-name pair.
 */
package app.coroutines2

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import run.serviceProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UrlResolverTest {

    @Test
    fun serviceUrlsComeFromTheBundledConfigForTheEnvironmentAndLocale() = runBlocking {
        val provider = serviceProvider(this)
        assertEquals("http://localhost:8080/pl-pl/", provider.getBaseUrl())
        assertEquals(listOf("P1" to "Production"), provider.getServiceList())
    }
}
