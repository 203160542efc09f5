package app.scanner3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import instore.question.OnClickAdapter;

import onboarding.OnboardingScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shows the onboarding info icon only when enabled; when disabled it draws nothing.
 */
public final class ScannerToolbarIcon implements Function2 {

    public final boolean enabled;
    public final long tint;
    public final Function0 onClick;

    public ScannerToolbarIcon(long tint, Function0 onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            // The two branches pass different numbers to startReplaceGroup, so both paths reach the
            // shared endReplaceGroup below.
            if (this.enabled) {
                composer.startReplaceGroup(1907607180);
                Function0 onClick = this.onClick;
                boolean changed = composer.changed(onClick);
                Object remembered = composer.rememberedValue();
                // A new adapter is made only when changed(onClick) reports true or the stored value
                // is the Composer.Companion.getEmpty() marker. Otherwise the stored one is reused.
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new OnClickAdapter(7, onClick);
                    composer.updateRememberedValue(remembered);
                }
                OnboardingScreenKt.AccessibleInfoIcon((Function0) remembered, this.tint, "scanner_toolbar_onboarding_icon", composer, 384);
            } else {
                composer.startReplaceGroup(1892236884);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
