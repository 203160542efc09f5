/*
 * Forwards to six composable calls that each take one object argument, through one Function2.
 * target holds that argument and changedFlags holds the caller's flags. Each branch sets bit 0
 * with | 1 before passing the flags through updateChangedFlags, so that bit is always on for the
 * callee.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import com.talsarex.base.locale.AppLocale;
import com.talsarex.main.ui.settings.DevSettingsViewModel;
import com.talsarex.main.ui.settings.SettingsScreenKt;
import com.talsarex.main.ui.settings.SettingsUiState;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.inbox3.InboxDetailMessage;

import app.scanner2.ScannerComponents;

import app.scanner4.ScannerScreens;
import app.scanner4.ScannerState;

public final class SettingsComposeLambda implements Function2 {
    public final int variant;
    public final Object target;
    /**
     * Stored unchanged and ORed with 1 at call time. For example, 6 | 1 = 7, and 7 stays 7.
     */
    public final int changedFlags;

    /**
     * Fixes variant 1. Here i becomes changedFlags, not the variant.
     */
    public SettingsComposeLambda(DevSettingsViewModel devSettingsViewModel, int i) {
        this.variant = 1;
        this.target = devSettingsViewModel;
        this.changedFlags = i;
    }

    /**
     * i supplies changedFlags and i2 the variant. Swapping them selects the wrong branch and casts
     * target to the wrong type.
     */
    public SettingsComposeLambda(Object obj, int i, int i2) {
        this.variant = i2;
        this.target = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 4 are explicit. 5 and any other value reach the default, which expects an
        // InboxDetailMessage.
        switch (this.variant) {
            case 0:
                AppLocale appLocale = (AppLocale) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UrlSettingsKt.ShowLocaleStatus(appLocale, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                DevSettingsViewModel devSettingsViewModel = (DevSettingsViewModel) this.target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                SettingsScreenKt.DevSettingsScreen(devSettingsViewModel, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                SettingsUiState settingsUiState = (SettingsUiState) this.target;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsScreenKt.TrackingIdsInfo(settingsUiState, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ScannerState scannerState = (ScannerState) this.target;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScannerScreens.INSTANCE.TorchToggleButton(scannerState, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ScannerComponents scannerComponents = (ScannerComponents) this.target;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScannerScreens.INSTANCE.EnterManuallyButton(scannerComponents, composer5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                InboxDetailMessage inboxDetailMessage = (InboxDetailMessage) this.target;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                com.google.common.util.concurrent.b_2.e(inboxDetailMessage, composer6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
