/*
 * Holds two PriceFormatter values: a two-decimal price followed by the currency text, and a
 * Hungarian forint format with no fractional digits.
 */
package app.beauty

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object PriceFormatters {
    val decimalFormatter = PriceFormatter { price, currency ->
        String.format("%.2f %s", price, currency)
    }

    val hufFormatter = PriceFormatter { price, _ ->
        val formatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale("hu", "HU")).apply {
            currency = Currency.getInstance("HUF")
            maximumFractionDigits = 0
            minimumFractionDigits = 0
        }
        formatter.format(price)
    }
}
