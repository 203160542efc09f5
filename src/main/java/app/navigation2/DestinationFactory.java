/*
 * Serves as many zero-argument factories through one Callback class, with invoke choosing what to
 * return from the index fixed at construction. Indices 0–6, 9–11 and 15–18 each build a z_2 from a
 * fully qualified name string, a singleton INSTANCE and an empty annotation array. The other
 * indices return Compose state holders, random values, objects looked up on the component that
 * Logger2 provides, serializers or constants. Cases that construct an object build a fresh one on
 * every invoke, so a caller that needs a single instance must keep the first result.
 */
package app.navigation2;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.capacitorjs.plugins.filesystem.FilesystemPlugin;
import com.talsarex.base.web_interop.event.NativeToWebEvent$GetWishList;
import com.talsarex.base.web_interop.event.NativeToWebEvent$GoIntoForeground;
import com.talsarex.base.web_interop.event.NativeToWebEvent$NavigateBackToSettings;
import com.talsarex.base.web_interop.event.NativeToWebEvent$OpenCart;
import com.talsarex.base.web_interop.event.NativeToWebEvent$ReOpenSeldaRo;
import com.talsarex.base.web_interop.event.NativeToWebEvent$ShowConsent;
import com.talsarex.base.web_interop.event.NativeToWebEvent$ShowMarketingCampaignDialog;
import com.talsarex.feedback.navigation.FeedbackDestinations$ErrorSendingFeedback;
import com.talsarex.feedback.navigation.FeedbackDestinations$Form;
import com.talsarex.feedback.navigation.FeedbackDestinations$Onboarding;
import com.talsarex.feedback.navigation.FeedbackDestinations$SuccessSendingFeedback;
import com.talsarex.forced_update.data.ForcedUpdateApiModel;
import com.talsarex.main.ui.settings.SettingsDestinations$ConsentSettings;
import com.talsarex.main.ui.settings.SettingsDestinations$OpenSource;
import com.talsarex.main.ui.settings.SettingsDestinations$TenantSelection;

import compose.BackPressedOwners;
import compose.LocalHolder;

import app.dispatch.ComponentAccessor;
import forced.update.ForcedUpdateStatusType;
import app.function.Callback;
import app.logging.Logger2;
import app.random.Randoms;
import app.ui.IntOffsetValue;
import sylarex.PageEventHandler;

import java.lang.annotation.Annotation;
import java.util.UUID;

import sz.a1_2;
import sz.z_2;
import kotlin.Unit;

public final class DestinationFactory implements Callback {
    /**
     * Chosen once in the constructor and read on every invoke; it never changes afterwards.
     */
    public final int index;

    public DestinationFactory(int index) {
        this.index = index;
    }

    @Override // Callback
    public final Object invoke() {
        switch (this.index) {
            case 28:
                return new IntOffsetValue(0, 0);
            case 27:
                // Passes the status type's enum values together with three names and three null
                // annotation entries, one entry per name.
                return a1_2.e("com.talsarex.forced_update.data.StatusApiModel", ForcedUpdateStatusType.values(), new String[]{"upToDate", "shouldUpdate", "forceUpdate"}, new Annotation[][]{null, null, null});
            case 26:
                ForcedUpdateApiModel.Companion companion = ForcedUpdateApiModel.Companion;
                // Returns the serializer from the status type's own companion.
                return ForcedUpdateStatusType.Companion.serializer();
            case 25:
                return Unit.INSTANCE;
            case 24:
                // If nextIntUntil draws from [0, 2147418112), the result lies in [65536,
                // 2147483647]: 2147418111 + 65536 is exactly Integer.MAX_VALUE, so the sum cannot
                // overflow; it is boxed to an Integer.
                return Randoms.defaultRandom.nextIntUntil(2147418112) + 65536;
            case 23:
                // Indices 20–23 each cast the component from Logger2 to ComponentAccessor, so a
                // component of another type throws ClassCastException.
                return ((ComponentAccessor) Logger2.getComponent()).getNotificationInformationListenerProvider();
            case 22:
                return ((ComponentAccessor) Logger2.getComponent()).getNotificationActionCommandFactory();
            case 21:
                return ((ComponentAccessor) Logger2.getComponent()).getPushInternal();
            case 20:
                return ((ComponentAccessor) Logger2.getComponent()).getEventServiceInternal();
            case 19:
                // Structural equality means writing an equal Boolean does not count as a state
                // change.
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                return new z_2("com.talsarex.feedback.navigation.FeedbackDestinations.SuccessSendingFeedback", FeedbackDestinations$SuccessSendingFeedback.INSTANCE, new Annotation[0]);
            case 17:
                return new z_2("com.talsarex.feedback.navigation.FeedbackDestinations.Onboarding", FeedbackDestinations$Onboarding.INSTANCE, new Annotation[0]);
            case 16:
                return new z_2("com.talsarex.feedback.navigation.FeedbackDestinations.Form", FeedbackDestinations$Form.INSTANCE, new Annotation[0]);
            case 15:
                return new z_2("com.talsarex.feedback.navigation.FeedbackDestinations.ErrorSendingFeedback", FeedbackDestinations$ErrorSendingFeedback.INSTANCE, new Annotation[0]);
            case 14:
                ProvidableCompositionLocal backPressedOwnerLocal = BackPressedOwners.backPressedOwnerKey;
                // Indices 13 and 14 return null, so callers of those indices must accept a null
                // result.
                return null;
            case 13:
                ProvidableCompositionLocal holderLocal = LocalHolder.local;
                return null;
            case 12:
                // A new random UUID string on every call, so no two invocations share a value.
                return UUID.randomUUID().toString();
            case 11:
                return new z_2("com.talsarex.main.ui.settings.SettingsDestinations.TenantSelection", SettingsDestinations$TenantSelection.INSTANCE, new Annotation[0]);
            case 10:
                return new z_2("com.talsarex.main.ui.settings.SettingsDestinations.OpenSource", SettingsDestinations$OpenSource.INSTANCE, new Annotation[0]);
            case 9:
                return new z_2("com.talsarex.main.ui.settings.SettingsDestinations.ConsentSettings", SettingsDestinations$ConsentSettings.INSTANCE, new Annotation[0]);
            case 8:
                return FilesystemPlugin.d();
            case 7:
                // A new handler, built with argument 1, on every call.
                return new PageEventHandler(1);
            case 6:
                return new z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.ShowMarketingCampaignDialog", NativeToWebEvent$ShowMarketingCampaignDialog.INSTANCE, new Annotation[0]);
            case 5:
                return new z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.ShowConsent", NativeToWebEvent$ShowConsent.INSTANCE, new Annotation[0]);
            case 4:
                return new z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.ReOpenSeldaRo", NativeToWebEvent$ReOpenSeldaRo.INSTANCE, new Annotation[0]);
            case 3:
                return new z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.OpenCart", NativeToWebEvent$OpenCart.INSTANCE, new Annotation[0]);
            case 2:
                return new z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.NavigateBackToSettings", com.talsarex.base.web_interop.event.NativeToWebEvent$NavigateBackToSettings.INSTANCE, new Annotation[0]);
            case 1:
                return new z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.GoIntoForeground", com.talsarex.base.web_interop.event.NativeToWebEvent$GoIntoForeground.INSTANCE, new Annotation[0]);
            case 0:
                return new z_2("com.talsarex.base.web_interop.event.NativeToWebEvent.GetWishList", NativeToWebEvent$GetWishList.INSTANCE, new Annotation[0]);
            default:
                // Any index outside 0–28 lands here and gets a new state holding an empty string.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
