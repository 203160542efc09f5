/*
 * Checks push permission handling without any activity. A PushPermissionStateMachine moves a
 * PushPermissionStateProxy between states on consent and system push events, and may emit
 * PermissionAction events on a UiEventBus. CalteDorManager restores the state from the name stored
 * in PushPreferences, and a ZenvotoPushInformationRepository sends push information to the local
 * backend. Coroutine work runs on an Unconfined scope, so the tests can assert right after each
 * call.
 */
package push.permission

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.caltedor.CalteDorManager
import app.caltedor.CampaignStatus
import app.config2.StorefrontConfigLoader
import app.coroutines2.EnvironmentSettings
import app.coroutines2.UrlResolver
import app.dispatchers.DispatcherProvider
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import app.push.PushPreferences
import app.push4.CharArrayHolder
import app.push4.ZenvotoPushInformationRepository
import com.talsarex.base.locale.AppLocale
import com.talsarex.push.preferences.PushInformationForCdc
import consent.AcceptConsent
import consent.AcceptSystemPush
import consent.DenySystemPush
import core.Android13Gate
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.ixvito.ConfigurationCallable
import net.ixvito.ServiceFactory
import net.ixvito.ServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pushpermissionstate.ConsentAcceptedState
import pushpermissionstate.ConsentDeniedFromSettingsState
import pushpermissionstate.PermissionAction
import pushpermissionstate.PushDisabledState
import pushpermissionstate.PushEnabledState
import setup.NetworkClientConfig
import run.startBackend

/**
 * A plain Application replaces the app's own, so these objects are built by hand without the app's
 * startup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushPermissionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Backed by the PushPreferences shared preferences file in private mode (0), the store the
     * restore test writes to.
     */
    private val pushPreferences = PushPreferences(context.getSharedPreferences("PushPreferences", 0), context)
    /**
     * Unconfined runs each launched coroutine on the caller until it first suspends, so
     * transitions and collection happen within the calls that trigger them.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun consentAndSystemPushEventsMoveTheStateAndItsStoredName() {
        val proxy = PushPermissionStateProxy()
        val machine = PushPermissionStateMachine(Android13Gate(), UiEventBus(scope), proxy, scope)
        // Consent followed by a system grant leads to PushEnabledState, stored under the name
        // AllSystemsGreen; a later system denial moves it to PushDisabledState.
        machine.transition(AcceptConsent.instance)
        assertEquals(ConsentAcceptedState, proxy.currentState())
        machine.transition(AcceptSystemPush.instance)
        assertEquals(PushEnabledState, proxy.currentState())
        assertEquals("AllSystemsGreen", proxy.currentState().stateName())
        machine.transition(DenySystemPush.instance)
        assertEquals(PushDisabledState, proxy.currentState())
    }

    @Test
    fun aSystemGrantAfterConsentWasDeniedInSettingsEnablesPushWithoutANewRequest() {
        val proxy = PushPermissionStateProxy()
        val bus = UiEventBus(scope)
        val events = mutableListOf<PermissionAction>()
        // The collector is launched before the transition, and on the Unconfined scope it is
        // already collecting when the machine runs, so any emitted action would be caught.
        val collector = scope.launch { bus.eventFlow.toList(events) }
        // The starting state is set directly on the proxy, as if consent had been denied in
        // settings.
        proxy.mutableState.value = ConsentDeniedFromSettingsState
        PushPermissionStateMachine(Android13Gate(), bus, proxy, scope).transition(AcceptSystemPush.instance)
        collector.cancel()
        assertEquals(PushEnabledState, proxy.currentState())
        // An empty list means the grant enabled push without asking the UI for a new permission
        // request.
        assertEquals(emptyList<PermissionAction>(), events)
    }

    @Test
    fun storedStateIsRestoredAndSetsTheCampaignStatus() {
        // commit() writes synchronously, so the stored name is present before the restore reads
        // it.
        pushPreferences.sharedPreferences.edit().putString(pushPreferences.keys.pushPermissionStateKey, "SystemPushDenied").commit()
        val proxy = PushPermissionStateProxy()
        CalteDorManager(pushPreferences, proxy, scope).restoreConsentState()
        assertEquals(PushDisabledState, proxy.currentState())
        // The stored name SystemPushDenied restores PushDisabledState and sets the campaign status
        // to opt_out.
        assertEquals(CampaignStatus.opt_out, proxy.campaignStatus.value)
    }

    @Test
    fun pushInformationReachesThePushPreferencesBackend() = runBlocking {
        val dir = createTempDir("backend")
        val backend = startBackend(dir)
        try {
            val prefs = AppPreferences.create(context)
            // The locale is set before the storefront loader and URL resolver are built from these
            // preferences.
            prefs.appLocale = AppLocale.PL
            val storefront = StorefrontConfigLoader(prefs)
            val resolver = UrlResolver(
                EnvironmentSettings(prefs, UrlValidator(), storefront), context.assets, this, DispatcherProvider(Dispatchers.IO)
            )
            val provider = ServiceProvider(ServiceFactory(ConfigurationCallable(context.cacheDir.path, NetworkClientConfig())), resolver, storefront)
            // The token holder is filled with a fixed value for the request.
            val token = CharArrayHolder().apply { chars = "gjwt-1".toCharArray() }
            ZenvotoPushInformationRepository(provider, token).sendPushInformation(PushInformationForCdc(true, false, "cdc-7"))
            // The backend writes what it receives into push_preferences.json in its directory, so
            // finding cdc-7 there shows the request arrived; the assertion message prints the file
            // on failure.
            val stored = File(dir, "push_preferences.json").readText()
            assertTrue(stored, stored.contains("cdc-7"))
        } finally {
            backend.stop()
        }
    }
}
