/*
 * Maps a product with a single variant through ProductUiMapper and checks the price fields it
 * yields. The locale stored in the preferences is set before each mapping. One case has a red
 * price below the white price plus a size and a base price; the other has a red price above the
 * white price and no size.
 */
package app.beauty

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.product3.Product2
import com.talsarex.base.locale.AppLocale
import com.talsarex.beauty_mirror.data.api.model.VariantResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The beauty mirror's product prices: sale, unit price and the Hungarian format. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "en-rUS")
class ProductPriceTest {

    private val prefs = AppPreferences.create(ApplicationProvider.getApplicationContext<Context>())

    /**
     * The mapper reads the same preferences the tests write, so the locale set just before this
     * call picks the format. Everything except the variant stays fixed.
     */
    private fun item(variant: VariantResponse) =
        ProductUiMapper(prefs).mapProduct(Product2("p1", "Brand", "b1", null, "Lip", null, null, listOf(variant)), false, null).productPrice

    @Test
    fun aSaleShowsTheRedPriceTheOldPriceTheDiscountAndTheUnitPrice() {
        prefs.appLocale = AppLocale.DE
        val price = item(VariantResponse(id = "v1", whitePrice = 40.0, redPrice = 30.0, currency = "EUR", size = "50 ml", basePrice = 60.0, baseSize = "100 ml"))
        assertTrue(price.isOnSale)
        assertEquals("30.00 €", price.price)
        assertEquals("40.00 €", price.oldPrice)
        // The red price 30 is 10 below the white price 40, and 10 is 25 % of 40.
        assertEquals("-25 %", price.discountPercent)
        assertEquals("50 ml / 60.00 € / 100 ml", price.sizeAndBasePrice)
    }

    @Test
    fun hungarianPricesAreWholeForintsAndARedPriceAboveTheWhiteOneIsNoSale() {
        prefs.appLocale = AppLocale.HE
        val price = item(VariantResponse(id = "v2", whitePrice = 1234.6, redPrice = 1500.0, currency = "XXY"))
        assertFalse(price.isOnSale)
        assertEquals("", price.oldPrice)
        assertEquals("", price.discountPercent)
        // Only the digits are compared, so grouping signs drop out: 1234.6 rounds to 1235.
        assertEquals("1235", price.price.filter(Char::isDigit))
        assertTrue(price.price, price.price.endsWith("Ft"))
    }
}
