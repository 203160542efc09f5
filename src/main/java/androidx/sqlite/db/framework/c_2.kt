package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.deeplinking.DeeplinkType
import app.gesture.x_2
import app.topbar.c1_2
import app.topbar.d1_2
import app.topbar.f4_2
import app.topbar.q0_2
import app.topbar.r0_2
import app.topbar.r1_2
import app.topbar.s1_2
import app.topbar.s6_2
import app.topbar.t3
import app.topbar.u_2
import app.topbar.x2_2
import app.topbar.y0_2
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.web_interop.event.NativeToWebEvent
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.KSerializer
import sylarex.PageEventHandler
import sz.f0_2
import sz.o1_2
import sz.z_2

/** Zero-argument initializers selected by [a]. */
class c_2(@JvmField val a: Int) : Function0<Any?> {
    /**
     * Nothing is cached here, so each call builds or looks up its value again.
     */
    override fun invoke(): Any? = when (a) {
        // If the lookup or setAccessible fails, the exception is swallowed and null is returned.
        0 -> runCatching {
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
                isAccessible = true
            }
        }.getOrNull()

        // This searches the return type of the Method held by d_2.g. It yields null when that
        // value is null or the four-parameter overload is absent.
        1 -> runCatching {
            ((d_2.g as Lazy<Any?>).value as Method?)?.returnType
                ?.getDeclaredMethod("beginTransaction",
                    Integer.TYPE,
                    SQLiteTransactionListener::class.java,
                    Integer.TYPE,
                    CancellationSignal::class.java)
        }.getOrNull()

        2 -> {
            // Reading the companion first runs the Deeplink class initializer before the
            // serializer is fetched.
            Deeplink.Companion
            DeeplinkType.serializer()
        }

        3 -> z_2("com.talsarex.base.deeplinking.DeeplinkType", DeeplinkType.values())
        // The locale is fixed so the pattern's output does not follow the device locale.
        // SimpleDateFormat is not thread-safe, so one instance must not be shared across threads.
        4 -> SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.GERMANY)
        5 -> PageEventHandler(0)
        // This always throws IllegalStateException.
        6 -> error("No AppLocale provided")
        // In this and the similar branches, the field is read only for its class-loading effect
        // and the constant after it is the result.
        7 -> {
            x_2.a
            true
        }

        8 -> {
            c2.j.a
            y0_2.a_5
        }

        9 -> {
            u_2.a
            c1_2.a
        }

        10 -> {
            u_2.a
            d1_2.a
        }

        // The arguments are positional, so reordering them changes what q0_2 receives. f2.k.z
        // appears both first and twentieth.
        11 -> q0_2(f2.k.z,
            f2.k.j,
            f2.k.A,
            f2.k.k,
            f2.k.e,
            f2.k.E,
            f2.k.n,
            f2.k.F,
            f2.k.o,
            f2.k.R,
            f2.k.t,
            f2.k.S,
            f2.k.u,
            f2.k.a,
            f2.k.g,
            f2.k.I,
            f2.k.r,
            f2.k.Q,
            f2.k.s,
            f2.k.z,
            f2.k.f,
            f2.k.d,
            f2.k.b,
            f2.k.h,
            f2.k.c,
            f2.k.i,
            f2.k.x,
            f2.k.y,
            f2.k.D,
            f2.k.J,
            f2.k.P,
            f2.k.K,
            f2.k.L,
            f2.k.M,
            f2.k.N,
            f2.k.O,
            f2.k.B,
            f2.k.C,
            f2.k.l,
            f2.k.m,
            f2.k.G,
            f2.k.H,
            f2.k.p,
            f2.k.q,
            f2.k.T,
            f2.k.U,
            f2.k.v,
            f2.k.w)

        12 -> {
            r0_2.a
            true
        }

        13 -> 1.0f
        14 -> {
            r1_2.a
            true
        }

        15 -> n4.f_2(48)
        16 -> {
            s1_2.a
            false
        }

        17 -> x2_2.a
        // Every call returns a new random UUID.
        18 -> UUID.randomUUID()
        19 -> t3()
        20 -> f4_2()
        21 -> n4.f_2(0)
        22 -> f2.n0_2.a
        23 -> s6_2()
        // The two arrays line up by index, so each subclass must sit at the same position as its
        // serializer. Objects without fields use z_2 with an empty array.
        24 -> oz.d_2("com.talsarex.base.web_interop.event.NativeToWebEvent",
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
            arrayOf<KSerializer<*>>(NativeToWebEvent.AddToCart.serializer(),
                NativeToWebEvent.CloseSylaRex.serializer(),
                NativeToWebEvent.DataLayerEvent.TriggerLink.serializer(),
                NativeToWebEvent.DataLayerEvent.TriggerView.serializer(),
                z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.EnvironmentChangeEvent",
                    NativeToWebEvent.EnvironmentChangeEvent,
                    emptyArray()),
                z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.GetWishList",
                    NativeToWebEvent.GetWishList,
                    emptyArray()),
                z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.GoIntoForeground",
                    NativeToWebEvent.GoIntoForeground,
                    emptyArray()),
                z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.NavigateBackToSettings",
                    NativeToWebEvent.NavigateBackToSettings,
                    emptyArray()),
                NativeToWebEvent.NotifyFeatureCloseEvent.serializer(),
                z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.OpenCart",
                    NativeToWebEvent.OpenCart,
                    emptyArray()),
                NativeToWebEvent.OpenDetailPage.serializer(),
                NativeToWebEvent.OpenDetailPageWithUrl.serializer(),
                NativeToWebEvent.OpenSkinTypePageInWeb.serializer(),
                NativeToWebEvent.PushPermissionDecision.serializer(),
                z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.ReOpenSeldaRo",
                    NativeToWebEvent.ReOpenSeldaRo,
                    emptyArray()),
                z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.ShowConsent",
                    NativeToWebEvent.ShowConsent,
                    emptyArray()),
                z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.ShowMarketingCampaignDialog",
                    NativeToWebEvent.ShowMarketingCampaignDialog,
                    emptyArray()),
                NativeToWebEvent.SylaRexResult.serializer(),
                NativeToWebEvent.TenantChangeEvent.serializer(),
                NativeToWebEvent.UserIsInStoreEvent.serializer()),
            emptyArray())

        25 -> {
            NativeToWebEvent.CloseSylaRex.Companion
            // Unlike the TriggerLink and TriggerView branches, the second serializer here is
            // derived through n00.b_2.o0 instead of reused.
            val serializer = o1_2.a
            val valueSerializer = n00.b_2.o0(serializer)
            f0_2(serializer, valueSerializer, 1)
        }

        // This repeats the two DataLayerEvent entries from the event list, in the same paired
        // order.
        26 -> oz.d_2("com.talsarex.base.web_interop.event.NativeToWebEvent.DataLayerEvent",
            NativeToWebEvent.DataLayerEvent::class,
            arrayOf(NativeToWebEvent.DataLayerEvent.TriggerLink::class,
                NativeToWebEvent.DataLayerEvent.TriggerView::class),
            arrayOf<KSerializer<*>>(NativeToWebEvent.DataLayerEvent.TriggerLink.serializer(),
                NativeToWebEvent.DataLayerEvent.TriggerView.serializer()),
            emptyArray())

        27 -> {
            NativeToWebEvent.DataLayerEvent.TriggerLink.Companion
            val serializer = o1_2.a
            f0_2(serializer, serializer, 1)
        }

        28 -> {
            NativeToWebEvent.DataLayerEvent.TriggerView.Companion
            val serializer = o1_2.a
            f0_2(serializer, serializer, 1)
        }

        else -> z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.EnvironmentChangeEvent",
            NativeToWebEvent.EnvironmentChangeEvent,
            emptyArray())
    }
}
