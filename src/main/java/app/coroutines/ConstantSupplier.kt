/*
 * Returns one fixed value for each index every time it is invoked. The values are Unit, true, a
 * PageEventHandler, AppLocale objects that pair a Language with a Country, kotlinx.serialization
 * serializers for locale types, lists of language entries, ForcedUpdateStatus and PaymentInitMode,
 * and a PaymentPlugin instance. The index is set at construction and read only in invoke, so one
 * instance yields the same branch on every call. The AppLocale branches build a new object on each
 * call.
 */
package app.coroutines

import app.dispatch6.DispatchHost
import app.locale.Country
import app.locale.Language
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.main.payment.PaymentInitMode
import com.talsarex.main.payment.PaymentPlugin
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import sylarex.PageEventHandler

// Supplies a value chosen by index: locales, serializers and a few plain constants.
class ConstantSupplier(
    val index: Int
) : () -> Any {

    /**
     * Fixes the supplier at index 2, which yields Unit; the host argument is neither stored nor
     * read.
     */
    constructor(host: DispatchHost) : this(2)

    /**
     * The opt-in is needed because SealedClassSerializer, used for indexes 25 and 27, is marked as
     * an internal serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any {
        // The index is matched exactly against each branch. Any value without its own branch,
        // including negatives and anything above 28, falls through to else.
        return when (index) {
            0 -> Unit
            1 -> PageEventHandler(2)
            2 -> Unit
            3 -> true
            4 -> Language.serializer()
            5 -> Country.serializer()
            // Indexes 6 through 22 each pair one Language with one Country: index 9 gives Dutch
            // with Belgium, and index 22 gives the DEFAULT pair.
            6 -> AppLocale(Language.GERMAN, Country.AUSTRIA)
            7 -> AppLocale(Language.GERMAN, Country.SWITZERLAND)
            8 -> AppLocale(Language.GERMAN, Country.GERMANY)
            9 -> AppLocale(Language.DUTCH, Country.BELGIUM)
            10 -> AppLocale(Language.DUTCH, Country.NETHERLANDS)
            11 -> AppLocale(Language.ITALIAN, Country.ITALY)
            12 -> AppLocale(Language.POLISH, Country.POLAND)
            13 -> AppLocale(Language.FRENCH, Country.SWITZERLAND)
            14 -> AppLocale(Language.FRENCH, Country.BELGIUM)
            15 -> AppLocale(Language.FRENCH, Country.FRANCE)
            16 -> AppLocale(Language.SPANISH, Country.SPAIN)
            17 -> AppLocale(Language.CZECH, Country.CZECH_REPUBLIC)
            18 -> AppLocale(Language.SLOVAK, Country.SLOVAKIA)
            19 -> AppLocale(Language.LITHUANIAN, Country.LITHUANIA)
            20 -> AppLocale(Language.HUNGARIAN, Country.HUNGARY)
            21 -> AppLocale(Language.ROMANIAN, Country.ROMANIA)
            22 -> AppLocale(Language.DEFAULT, Country.DEFAULT)
            23 -> ListSerializer(DisplayLanguage.serializer())
            24 -> ListSerializer(NewlyAvailableLanguage.serializer())
            // The string is the serial name of the sealed base. The class array and the serializer
            // array are matched by position, so both must list the subclasses in the same order.
            25 -> SealedClassSerializer(
                "com.talsarex.forced_update.domain.ForcedUpdateStatus",
                ForcedUpdateStatus::class,
                arrayOf(
                    ForcedUpdateStatus.NoUpdateNeeded::class,
                    ForcedUpdateStatus.UpdateRecommended::class,
                    ForcedUpdateStatus.UpdateRequired::class
                ),
                arrayOf<KSerializer<out ForcedUpdateStatus>>(
                    ForcedUpdateStatus.NoUpdateNeeded.serializer(),
                    ForcedUpdateStatus.UpdateRecommended.serializer(),
                    ForcedUpdateStatus.UpdateRequired.serializer()
                )
            )
            // Returns only the NoUpdateNeeded serializer, apart from the sealed serializer at
            // index 25.
            26 -> ForcedUpdateStatus.NoUpdateNeeded.serializer()
            27 -> SealedClassSerializer(
                "com.talsarex.main.payment.PaymentInitMode",
                PaymentInitMode::class,
                arrayOf(
                    PaymentInitMode.Get::class,
                    PaymentInitMode.Post::class
                ),
                arrayOf<KSerializer<out PaymentInitMode>>(
                    PaymentInitMode.Get.serializer(),
                    PaymentInitMode.Post.serializer()
                )
            )
            // Only index 28 uses createInstance; every unmatched index uses createDefaultInstance.
            28 -> PaymentPlugin.createInstance()
            else -> PaymentPlugin.createDefaultInstance()
        }
    }
}
