package app.version

import app.defaults.InboxResultSuccess
import app.mapping.ScreenLambdas
import app.product3.CachedProductsEntry
import app.product3.Category
import app.product3.CategoryColors
import app.product3.ProductWithColors
import app.seldaro.api.LookApi
import app.seldaro.api.LooksApi
import app.seldaro.api.ProductsByColorApi
import com.google.common.util.concurrent.b_2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import run.withBackend

/** The beauty mirror's catalog requests, made and read by the app's fetchers, as the local backend answers them from the shipped data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MirrorCatalogTest {

    private fun data(result: Any?) = (result as? InboxResultSuccess ?: error("$result")).data

    @Test
    fun theShippedCatalogIsReadByTheMirrorsFetchers() = withBackend(File("stubs/backend/data")) { provider, _ ->
        assertEquals(listOf("Lipstick", "Eyeshadow", "Blush"), (data(SdkVersionFetcher(provider).fetchVersion()) as List<Category>).map { it.id })

        val colors = data(NamedVersionFetcher(provider).fetchVersion("Lipstick")) as CategoryColors
        assertEquals(listOf("B0202E" to 2, "C98A7A" to 1, "7A1F3D" to 1, "E8A0A8" to 1), colors.colors.map { it.code to it.numberOfProducts })
        assertEquals(0xFFB0202E.toInt(), colors.colors[0].color)

        val red = data(ServiceVersionFetcher(provider).fetchVersion("Lipstick", "B0202E")) as CachedProductsEntry
        assertEquals(listOf("100001-01", "100002-01"), red.products.flatMap { product -> product.variantResponses.map { it.id } })
        assertEquals(listOf("Matte", "Gloss"), red.filterGroups.single().finishFilters.map { it.displayName })
        val gloss = provider.getService(ProductsByColorApi::class.java).fetchProductsByColor("Lipstick", "B0202E", "gloss", "18.2.3")
        assertEquals(listOf("100002"), (data(b_2.N(gloss, ScreenLambdas(13))) as CachedProductsEntry).products.map { it.id })

        val product = data(VersionFetcher(provider).fetchVersion("100001-02")) as ProductWithColors
        assertEquals("Velvet Matte Lipstick", product.product.name)
        assertEquals(listOf("Ruby Red", "Rose Nude", "Berry"), product.colors.map { it.title })

        val looks = provider.getService(LooksApi::class.java).fetchLooks("18.2.3").body()!!.looks
        assertEquals(listOf("Evening Glow", "Fresh Day"), looks.map { it.title })
        assertEquals(listOf("100001", "100003"), looks[0].productResponses.map { it.id })
        assertEquals("evening-glow", provider.getService(LookApi::class.java).fetchLookOfTheMonth("18.2.3").body()!!.id)
    }
}
