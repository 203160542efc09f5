/*
 * Builds one of many values chosen by the constructor argument a. These include a reflective
 * lookup on SQLiteDatabase, serializers for the deeplink and NativeToWebEvent types, a date
 * formatter, and Material3 defaults. The only state is a, and nothing is cached, so each call to
 * invoke repeats its work; kind 1, for example, runs the kind 0 reflection again through a fresh
 * c_2(0). Kind 6 always throws rather than returning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class, InternalSerializationApi::class)

package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.deeplinking.DeeplinkType
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalUsingExpressiveTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Shapes
import androidx.compose.material3.LocalSingleRowTopAppBarOverride
import androidx.compose.material3.DefaultBasicAlertDialogOverride
import androidx.compose.material3.tokens.DefaultTextStyle
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.web_interop.event.NativeToWebEvent
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.EnumSerializer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.serialization.InternalSerializationApi
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MotionScheme
import androidx.compose.material3.tokens.ColorLightTokens
import androidx.compose.ui.unit.Dp
import sylarex.PageEventHandler
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Zero-argument initializers selected by [a]. */
class c_2(@JvmField val a: Int) : Function0<Any?> {
    /**
     * Any value of a outside 0..28, negatives included, falls through to the else branch and
     * yields the EnvironmentChangeEvent object serializer.
     */
    override fun invoke(): Any? = when (a) {
        // runCatching catches any Throwable from the lookup or from the accessibility change, and
        // getOrNull turns it into null, so on a platform without this method kind 0 returns null
        // instead of throwing.
        0 -> runCatching {
            // getDeclaredMethod only sees methods declared on SQLiteDatabase itself, not inherited
            // ones, and this call matches the overload that takes no parameters.
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
                // Making the Method accessible lets callers invoke it even when it is not public;
                // a failure here is also caught and yields null.
                isAccessible = true
            }
        }.getOrNull()

        // This searches the return type of the Method that kind 0 looks up. It yields null when that
        // value is null or the four-parameter overload is absent.
        1 -> runCatching {
            (c_2(0).invoke() as Method?)?.returnType
                ?.getDeclaredMethod("beginTransaction",
                    Integer.TYPE,
                    SQLiteTransactionListener::class.java,
                    Integer.TYPE,
                    CancellationSignal::class.java)
        }.getOrNull()

        // Evaluating Deeplink.Companion has no visible result because its value is dropped; only
        // the DeeplinkType serializer on the last line is returned.
        2 -> {
            Deeplink.Companion
            DeeplinkType.serializer()
        }

        // The serial name is a literal string, so renaming or moving DeeplinkType does not change
        // it; the constants are described in the order values() returns them.
        3 -> EnumSerializer("com.talsarex.base.deeplinking.DeeplinkType", DeeplinkType.values())
        // HH is the 24-hour clock and SSS pads milliseconds to three digits, so 2 PM with 7 ms
        // prints its time part as 14:…:….007; every field in this pattern is numeric.
        4 -> SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.GERMANY)
        5 -> PageEventHandler(0)
        // error() throws IllegalStateException with this message, so kind 6 never produces a
        // value.
        6 -> error("No AppLocale provided")
        // In this branch and in kinds 8, 9, 10, 12, 14 and 16, the composition-local reference on
        // the first line is evaluated and discarded; only the last expression becomes the result,
        // here true.
        7 -> {
            LocalMinimumInteractiveComponentEnforcement
            true
        }

        // Kind 8 returns DefaultTextStyle; the LocalTextStyle reference above it contributes
        // nothing to the result.
        8 -> {
            LocalTextStyle
            DefaultTextStyle
        }

        // Kind 9 returns the default single-row top app bar override.
        9 -> {
            LocalSingleRowTopAppBarOverride
            DefaultSingleRowTopAppBarOverride
        }

        // Kind 10 references the same single-row composition local as kind 9 but returns the
        // two-rows default, so only the returned value differs between the two kinds.
        10 -> {
            LocalSingleRowTopAppBarOverride
            DefaultTwoRowsTopAppBarOverride
        }

        // The arguments are positional, so reordering them changes what ColorScheme receives. ColorLightTokens.Primary
        // appears both first and twentieth.
        11 -> ColorScheme(ColorLightTokens.Primary,
            ColorLightTokens.OnPrimary,
            ColorLightTokens.PrimaryContainer,
            ColorLightTokens.OnPrimaryContainer,
            ColorLightTokens.InversePrimary,
            ColorLightTokens.Secondary,
            ColorLightTokens.OnSecondary,
            ColorLightTokens.SecondaryContainer,
            ColorLightTokens.OnSecondaryContainer,
            ColorLightTokens.Tertiary,
            ColorLightTokens.OnTertiary,
            ColorLightTokens.TertiaryContainer,
            ColorLightTokens.OnTertiaryContainer,
            ColorLightTokens.Background,
            ColorLightTokens.OnBackground,
            ColorLightTokens.Surface,
            ColorLightTokens.OnSurface,
            ColorLightTokens.SurfaceVariant,
            ColorLightTokens.OnSurfaceVariant,
            ColorLightTokens.Primary,
            ColorLightTokens.InverseSurface,
            ColorLightTokens.InverseOnSurface,
            ColorLightTokens.Error,
            ColorLightTokens.OnError,
            ColorLightTokens.ErrorContainer,
            ColorLightTokens.OnErrorContainer,
            ColorLightTokens.Outline,
            ColorLightTokens.OutlineVariant,
            ColorLightTokens.Scrim,
            ColorLightTokens.SurfaceBright,
            ColorLightTokens.SurfaceDim,
            ColorLightTokens.SurfaceContainer,
            ColorLightTokens.SurfaceContainerHigh,
            ColorLightTokens.SurfaceContainerHighest,
            ColorLightTokens.SurfaceContainerLow,
            ColorLightTokens.SurfaceContainerLowest,
            ColorLightTokens.PrimaryFixed,
            ColorLightTokens.PrimaryFixedDim,
            ColorLightTokens.OnPrimaryFixed,
            ColorLightTokens.OnPrimaryFixedVariant,
            ColorLightTokens.SecondaryFixed,
            ColorLightTokens.SecondaryFixedDim,
            ColorLightTokens.OnSecondaryFixed,
            ColorLightTokens.OnSecondaryFixedVariant,
            ColorLightTokens.TertiaryFixed,
            ColorLightTokens.TertiaryFixedDim,
            ColorLightTokens.OnTertiaryFixed,
            ColorLightTokens.OnTertiaryFixedVariant)

        // Kind 12 returns true after touching LocalColorScheme.
        12 -> {
            LocalColorScheme
            true
        }

        // Kind 13 returns the float 1.0f as a plain Float, not wrapped in any unit type.
        13 -> 1.0f
        // Kind 14 returns true after touching LocalMinimumInteractiveComponentSize, following the
        // same pattern as kind 7.
        14 -> {
            LocalMinimumInteractiveComponentSize
            true
        }

        // Kind 15 is 48 dp, while kind 21 is 0 dp; both are Dp values wrapping a Float.
        15 -> Dp(48f)
        // Kind 16 returns false, the only one of these composition-local branches whose result is
        // false.
        16 -> {
            LocalUsingExpressiveTheme
            false
        }

        // Returns the Material3 default alert dialog override object itself.
        17 -> DefaultBasicAlertDialogOverride
        // randomUUID creates a new random UUID each time, so two calls of kind 18 give different
        // values.
        18 -> UUID.randomUUID()
        // Shapes() and Typography() on the next line are built with all their constructor
        // defaults.
        19 -> Shapes()
        20 -> Typography()
        21 -> Dp(0f)
        // MotionScheme.standard() supplies the standard motion scheme.
        22 -> MotionScheme.standard()
        // RippleConfiguration() is constructed with its default parameters.
        23 -> RippleConfiguration()
        // The two arrays line up by index, so each subclass must sit at the same position as its
        // serializer. Objects without fields use ObjectSerializer with an empty array.
        24 -> SealedClassSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent",
            NativeToWebEvent::class,
            arrayOf(NativeToWebEvent.AddToCart::class,
                NativeToWebEvent.CloseSylaRex::class,
                NativeToWebEvent.DataLayerEvent.TriggerLink::class,
                NativeToWebEvent.DataLayerEvent.TriggerView::class,
                NativeToWebEvent.EnvironmentChangeEvent::class,
                NativeToWebEvent.GetWishList::class,
                NativeToWebEvent.GoIntoForeground::class,
                NativeToWebEvent.NavigateBackToSettings::class,
                NativeToWebEvent.NotifyFeatureCloseEvent::class,
                NativeToWebEvent.OpenCart::class,
                NativeToWebEvent.OpenDetailPage::class,
                NativeToWebEvent.OpenDetailPageWithUrl::class,
                NativeToWebEvent.OpenSkinTypePageInWeb::class,
                NativeToWebEvent.PushPermissionDecision::class,
                NativeToWebEvent.ReOpenSeldaRo::class,
                NativeToWebEvent.ShowConsent::class,
                NativeToWebEvent.ShowMarketingCampaignDialog::class,
                NativeToWebEvent.SylaRexResult::class,
                NativeToWebEvent.TenantChangeEvent::class,
                NativeToWebEvent.UserIsInStoreEvent::class),
            arrayOf<KSerializer<out NativeToWebEvent>>(NativeToWebEvent.AddToCart.serializer(),
                NativeToWebEvent.CloseSylaRex.serializer(),
                NativeToWebEvent.DataLayerEvent.TriggerLink.serializer(),
                NativeToWebEvent.DataLayerEvent.TriggerView.serializer(),
                ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.EnvironmentChangeEvent",
                    NativeToWebEvent.EnvironmentChangeEvent,
                    emptyArray()),
                ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.GetWishList",
                    NativeToWebEvent.GetWishList,
                    emptyArray()),
                ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.GoIntoForeground",
                    NativeToWebEvent.GoIntoForeground,
                    emptyArray()),
                ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.NavigateBackToSettings",
                    NativeToWebEvent.NavigateBackToSettings,
                    emptyArray()),
                NativeToWebEvent.NotifyFeatureCloseEvent.serializer(),
                ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.OpenCart",
                    NativeToWebEvent.OpenCart,
                    emptyArray()),
                NativeToWebEvent.OpenDetailPage.serializer(),
                NativeToWebEvent.OpenDetailPageWithUrl.serializer(),
                NativeToWebEvent.OpenSkinTypePageInWeb.serializer(),
                NativeToWebEvent.PushPermissionDecision.serializer(),
                ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.ReOpenSeldaRo",
                    NativeToWebEvent.ReOpenSeldaRo,
                    emptyArray()),
                ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.ShowConsent",
                    NativeToWebEvent.ShowConsent,
                    emptyArray()),
                ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.ShowMarketingCampaignDialog",
                    NativeToWebEvent.ShowMarketingCampaignDialog,
                    emptyArray()),
                NativeToWebEvent.SylaRexResult.serializer(),
                NativeToWebEvent.TenantChangeEvent.serializer(),
                NativeToWebEvent.UserIsInStoreEvent.serializer()),
            emptyArray())

        // Kind 25 builds the map serializer used for CloseSylaRex data.
        25 -> {
            // The companion reference is evaluated and discarded; only the map serializer below is
            // returned.
            NativeToWebEvent.CloseSylaRex.Companion
            // Unlike the TriggerLink and TriggerView branches, the second serializer here is
            // derived through nullable instead of reused.
            val serializer = StringSerializer
            // nullable wraps the String serializer so that map values may be null, as in {"k":
            // null}, while keys stay non-null.
            val valueSerializer = serializer.nullable
            // LinkedHashMapSerializer decodes into a LinkedHashMap, so entries keep the order in
            // which they are read.
            LinkedHashMapSerializer(serializer, valueSerializer)
        }

        // This serializer covers only the DataLayerEvent branch of the hierarchy; the same two
        // subclasses and serializers also appear in kind 24, so a new DataLayerEvent subclass has
        // to be added in both places.
        26 -> SealedClassSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.DataLayerEvent",
            NativeToWebEvent.DataLayerEvent::class,
            arrayOf(NativeToWebEvent.DataLayerEvent.TriggerLink::class,
                NativeToWebEvent.DataLayerEvent.TriggerView::class),
            arrayOf<KSerializer<out NativeToWebEvent.DataLayerEvent>>(NativeToWebEvent.DataLayerEvent.TriggerLink.serializer(),
                NativeToWebEvent.DataLayerEvent.TriggerView.serializer()),
            emptyArray())

        // Kind 27 builds the map serializer for TriggerLink.
        27 -> {
            // The companion reference is discarded, as in kind 25.
            NativeToWebEvent.DataLayerEvent.TriggerLink.Companion
            // One StringSerializer is reused for both keys and values, so neither may be null; a
            // JSON null value fails to decode.
            val serializer = StringSerializer
            LinkedHashMapSerializer(serializer, serializer)
        }

        // Kind 28 builds the map serializer for TriggerView, with the same non-null String keys
        // and values as kind 27.
        28 -> {
            NativeToWebEvent.DataLayerEvent.TriggerView.Companion
            val serializer = StringSerializer
            LinkedHashMapSerializer(serializer, serializer)
        }

        else -> ObjectSerializer("com.talsarex.base.web_interop.event.NativeToWebEvent.EnvironmentChangeEvent",
            NativeToWebEvent.EnvironmentChangeEvent,
            emptyArray())
    }
}
