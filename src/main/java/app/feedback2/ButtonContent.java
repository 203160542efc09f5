/*
 * Holds every argument of one composable call so that the call can be repeated later. invoke
 * receives a Composer and an Integer and passes the twelve stored values, the Composer and the two
 * flag ints to a_2.f. Some locals in invoke rename fields, such as minWidth read into height and
 * testTag into contentDescription3. The values still reach a_2.f in the same order the constructor
 * takes them, with the Composer inserted before the flags.
 */
package app.feedback2;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.main.bridge.TextFieldDefaults;

import app.bridge2.Modifier2;

import com.google.common.util.concurrent.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class ButtonContent implements Function2 {
    public final Modifier2 modifier;
    public final int titleRes;
    public final Integer iconRes;
    public final int minWidth;
    public final boolean enabled;
    public final TextFieldDefaults textStyle;
    public final String label;
    public final Function1 onValueChange;
    public final FeedbackValidationState colors;
    public final Function0 onClick;
    public final String contentDescription;
    public final String testTag;
    /**
     * Changed-bit mask from the original call. invoke sets bit 1 on it and passes it through
     * updateChangedFlags before forwarding.
     */
    public final int changedFlags;
    /**
     * Default-argument mask, forwarded to a_2.f unchanged.
     */
    public final int defaultFlags;

    public ButtonContent(
            Modifier2 modifier,
            int titleRes,
            Integer iconRes,
            int minWidth,
            boolean enabled,
            TextFieldDefaults textStyle,
            String label,
            Function1 onValueChange,
            FeedbackValidationState colors,
            Function0 onClick,
            String contentDescription,
            String testTag,
            int changedFlags,
            int defaultFlags) {

        this.modifier = modifier;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.minWidth = minWidth;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.label = label;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.onClick = onClick;
        this.contentDescription = contentDescription;
        this.testTag = testTag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, otherwise the casts throw. The Integer is
        // unboxed only by that cast, and its value is not used.
        Composer content = (Composer) p1;
        ((Integer) p2).intValue();
        Modifier2 modifier = this.modifier;
        int titleRes = this.titleRes;
        Integer icon = this.iconRes;
        int height = this.minWidth;
        boolean enabled = this.enabled;

        final TextFieldDefaults edge = textStyle;
        
        String label = this.label;
        Function1 placeholderTextStyle = this.onValueChange;
        final FeedbackValidationState selected = colors;
        Function0 onClick = this.onClick;
        String contentDescription = this.contentDescription;
        String contentDescription3 = this.testTag;
        // Bit 1 is forced on before updateChangedFlags, e.g. changedFlags 6 becomes 7. defaultFlags is passed
        // on unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int i = this.defaultFlags;
        // The Composer sits after the twelve stored arguments and before the two flag ints. Keep
        // this position if the parameter list changes.
        a_2.f(modifier, titleRes, icon, height, enabled, edge, label, placeholderTextStyle, selected, onClick, contentDescription, contentDescription3, content, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
