/*
 * Gathers in one abstract type the entry points, plugin listeners and plugin keys that the
 * application-level bindings have to satisfy, covering configuration, services, payment, plugins,
 * push, analytics, consent, navigation and the retained-component builder. It declares no members
 * of its own, so all of its methods come from the interfaces it lists.
 */
package app.injection;

import app.analytics.AnalyticsEntryPoint;
import app.config.ConfigEntryPoint;
import app.config.ConfigReaderEntryPoint;
import app.config.ConfigStoreEntryPoint;
import app.config.ConfigWriterEntryPoint;
import app.consent.ConsentEntryPoint;
import app.events.EventsEntryPoint;
import app.generated.ComponentMarker;
import app.push4.ZenvotoApi;
import app.navigation.NavigationEntryPoint;
import app.payment.PaymentEntryPoint;
import app.plugins.PluginConfigEntryPoint;
import app.plugins.PluginEntryPoint;
import app.plugins.PluginEventsEntryPoint;
import app.plugins.PluginRepositoryEntryPoint;
import app.plugins.PluginStateEntryPoint;
import app.push.PushEntryPoint;
import app.push.PushSettingsEntryPoint;
import app.cyletra.ConfirmEntryPoint;
import app.retained.RetainedBuilderEntryPoint;
import app.services.ServiceClientEntryPoint;
import app.services.ServiceStateEntryPoint;
import app.services.ServicesEntryPoint;
import app.singleton.ApplicationEntryPoint;
import app.skin.SkinEntryPoint;
import app.state.StateEntryPoint;
import app.tracking.TrackingEntryPoint;

import com.talsarex.base.web_interop.event.SnackbarPlugin;
import com.talsarex.main.plugins.BeautyServiceBookingPlugin;
import com.talsarex.main.plugins.LoginPlugin;

import app.main.MotionConfig;

/**
 * Implements 35 interfaces and has an empty body. Any method those interfaces leave abstract must
 * be supplied by a concrete subclass. The LoginPlugin listener, logout and token interfaces, the
 * two BeautyServiceBookingPlugin keys and SnackbarPlugin's use-case provider are nested types, so
 * adding or removing one here changes which plugin hooks this binding set can serve.
 */
public abstract class MainBindings implements EventsEntryPoint, ConfigEntryPoint, ConfigReaderEntryPoint,
        ConfigWriterEntryPoint, ConfigStoreEntryPoint, ServicesEntryPoint, ServiceClientEntryPoint,
        ServiceStateEntryPoint, SnackbarPlugin.UseCaseProvider, CallbackDispatchConsumer, StateEntryPoint,
        PaymentEntryPoint, BeautyServiceBookingPlugin.CalendarEntryUseCaseKey,
        BeautyServiceBookingPlugin.CalendarMessageParserKey, PluginEntryPoint, PluginStateEntryPoint,
        LoginPlugin.LoginListener, LoginPlugin.LogoutListener, LoginPlugin.TokenListener, PluginEventsEntryPoint,
        PluginConfigEntryPoint, PluginRepositoryEntryPoint, MotionConfig, PushEntryPoint, PushSettingsEntryPoint,
        ZenvotoApi, SkinEntryPoint, ConfirmEntryPoint, AnalyticsEntryPoint, TrackingEntryPoint, ConsentEntryPoint,
        NavigationEntryPoint, ApplicationEntryPoint, RetainedBuilderEntryPoint, ComponentMarker {
}
