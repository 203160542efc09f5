/*
 * Starts a local backend on the shipped stubs/backend/data folder and takes fetchers and API
 * services from the application's component, casting each provider's object to its concrete type.
 * One test walks the catalog: categories, one category's colours, one colour's products, a finish
 * filter, a single product and the look of the month. The other test presses the mirror's
 * onboarding Start and polls until the product screen shows.
 */
package app.version

import androidx.test.core.app.ApplicationProvider
import errors.ApiError
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.injection.AppComponent
import app.locale.LocalePreferences
import app.mapping.ScreenLambdas
import app.product3.CachedProductsEntry
import app.product3.Category
import app.product3.CategoryColors
import app.product3.ProductWithColors
import app.seldaro.api.LookApi
import app.seldaro.api.ProductsByColorApi
import com.google.common.util.concurrent.b_2
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import net.ixvito.ServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.click
import run.settle
import run.startBackend
import run.texts

/**
 * The beauty mirror's catalog requests, made and read by the app's fetchers and view models as its graph wires them,
 * answered by the local backend from the shipped data folder.
 */
@RunWith(RobolectricTestRunner::class)
class MirrorCatalogTest {
    /**
     * This is built in the constructor, and JUnit makes a new instance for each test method, so
     * every test gets its own backend, which stopBackend stops afterwards.
     */
    private val backend = startBackend(File("stubs/backend/data"))
    /**
     * Because this is a getter, the component is fetched again from the current application on
     * each use.
     */
    private val component get() = ApplicationProvider.getApplicationContext<DouglasApplication>().generatedComponent() as AppComponent

    @After
    fun stopBackend() = backend.stop()

    /**
     * Unwraps an InboxResultSuccess. Any other result, such as a Failure, throws with the result's
     * text, so the failure message shows what actually came back.
     */
    private fun data(result: Any?) = (result as? InboxResultSuccess ?: error("$result")).data

    @Test
    fun theShippedCatalogIsReadByTheMirrorsFetchers() = runBlocking {
        // The locale is saved before any fetcher is asked for data.
        LocalePreferences(component.appPreferencesProvider.get()).saveLocale(AppLocale.DE)
        val categories = data((component.localizationProvider.get() as SdkVersionFetcher).fetchVersion()) as List<Category>
        assertEquals(listOf("Lipstick", "Eyeshadow", "Blush"), categories.map { it.id })

        val colors = data((component.themeProvider.get() as NamedVersionFetcher).fetchVersion("Lipstick")) as CategoryColors
        // Each colour is paired with its product count. B0202E has two products, which matches the
        // two red variants fetched below.
        assertEquals(listOf("B0202E" to 2, "C98A7A" to 1, "7A1F3D" to 1, "E8A0A8" to 1), colors.colors.map { it.code to it.numberOfProducts })
        // 0xFFB0202E is the hex code with a fully opaque alpha byte. Taken as an Int it is
        // negative, which is how the parsed ARGB colour is stored.
        assertEquals(0xFFB0202E.toInt(), colors.colors[0].color)

        val red = data((component.iconProvider.get() as ServiceVersionFetcher).fetchVersion("Lipstick", "B0202E")) as CachedProductsEntry
        assertEquals(listOf("100001-01", "100002-01"), red.products.flatMap { product -> product.variantResponses.map { it.id } })
        assertEquals(listOf("Matte", "Gloss"), red.filterGroups.single().finishFilters.map { it.displayName })
        // The render data is compared as JSON text, so both the key order and the # prefix on the
        // colour matter.
        assertEquals("""{"category":"Lipstick","color":"#B0202E"}""", red.products[0].variantResponses[0].selverelRenderData.toString())
        val provider = component.endpointProvider.get() as ServiceProvider
        val gloss = provider.getService(ProductsByColorApi::class.java).fetchProductsByColor("Lipstick", "B0202E", "gloss", "18.2.3")
        // Filtering the two red lipsticks by the gloss finish leaves one product, 100002. The raw
        // call result is passed through b_2.N before it is unwrapped like the fetcher results.
        assertEquals(listOf("100002"), (data(b_2.N(gloss, ScreenLambdas(13))) as CachedProductsEntry).products.map { it.id })

        val products = component.encodingProvider.get() as VersionFetcher
        val product = data(products.fetchVersion("100001-02")) as ProductWithColors
        assertEquals("Velvet Matte Lipstick", product.product.name)
        assertEquals(listOf("Ruby Red", "Rose Nude", "Berry"), product.colors.map { it.title })
        // A variant that is not in the catalog comes back as Failure(ApiError.notFound) rather
        // than as an exception.
        assertEquals(Failure(ApiError.notFound), products.fetchVersion("999999-99"))

        val lookOfTheMonth = provider.getService(LookApi::class.java).fetchLookOfTheMonth("18.2.3").body()!!
        assertEquals("evening-glow" to listOf("100001", "100003"), lookOfTheMonth.id to lookOfTheMonth.productResponses.map { it.id })
    }

    @Test
    fun startOpensTheFirstCommitsMirrorScreenOnTheVariant() {
        val mirror = WebApp().openMirror("""{"variantId":"100001-02"}""")
        click(mirror, "Start")
        // Polls up to 250 times, settling after each 20 ms sleep, for about five seconds at most.
        // Once the text appears, the remaining passes do nothing.
        repeat(250) { if ("Add to cart" !in texts(mirror)) Thread.sleep(20).also { settle() } }
        val shown = texts(mirror)
        assertTrue(shown.toString(), "Try products on virtually" !in shown && "Add to cart" in shown)
    }
}
