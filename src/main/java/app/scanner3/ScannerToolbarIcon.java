package app.scanner3;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import fy.z_2;

import instore.question.OnClickAdapter;

import onboarding.OnboardingScreenKt;

/**
 * Shows the onboarding info icon only when enabled; when disabled it draws nothing.
 */
public final class ScannerToolbarIcon implements ty.e_2 {

    public final boolean enabled;
    public final long tint;
    public final ty.a_2 onClick;

    public ScannerToolbarIcon(long tint, ty.a_2 onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        int flags = (Integer) changedArg;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            // The two branches pass different numbers to X, so both paths reach the shared
            // q(false) below.
            if (this.enabled) {
                composer.X(1907607180);
                ty.a_2 onClick = this.onClick;
                boolean changed = composer.f(onClick);
                Object remembered = composer.L();
                // A new adapter is made only when f(onClick) reports true or the stored value is
                // the l_2.a marker. Otherwise the stored one is reused.
                if (changed || remembered == l_2.a) {
                    remembered = new OnClickAdapter(7, onClick);
                    composer.i0(remembered);
                }
                OnboardingScreenKt.AccessibleInfoIcon((ty.a_2) remembered, this.tint, "scanner_toolbar_onboarding_icon", composer, 384);
            } else {
                composer.X(1892236884);
            }
            composer.q(false);
        } else {
            com.talsarex.main.R();
        }
        return z_2.a;
    }
}
