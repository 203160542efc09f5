/*
 * Renders three pieces of UI from a single boolean: a settings toggle row, an audio on/off icon,
 * and a save-selfie button whose icon, colour and accessibility text change with the flag. invoke
 * reads myFlag once into value and picks a branch by variant. Branch 0 only forwards to toggleRow.
 * The other two branches compose directly and follow Compose's skipping check.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.Composer;

import colors.Colors;

import com.talsarex.main.R;
import com.talsarex.main.ui.settings.SettingsSemanticsBlock;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import modifier.ModifierCompanion;

import painters.BottomSheets;

import androidx.compose.ui.graphics.painter.Painter;

import app.ui.screens.BaseEncoder;

import semantics.PointerInputModifiers;

import strings.TextBuilder;

import app.theme2.ColorPalette;

import app.topbar.IconComposable;

import widgets.ThemedIcon;

public final class MirrorComposeLambda implements Function2 {
    public final int variant;
    public final boolean myFlag;

    /**
     * The variant is i, as in the three-argument form.
     */
    public MirrorComposeLambda(boolean z, int i) {
        this.variant = i;
        this.myFlag = z;
    }

    /**
     * Sets the same two fields as the two-argument constructor, and b is not stored.
     */
    public MirrorComposeLambda(boolean z, int i, byte b) {
        this.variant = i;
        this.myFlag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        boolean value = this.myFlag;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                UrlSettingsKt.toggleRow(value, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs unless the low two bits of the flags equal 2 and the composer
                // allows skipping. For flags 3, 3 & 3 = 3, so it draws. For flags 6, 6 & 3 = 2, so
                // a skipping composer jumps to the group end and keeps the previous output.
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    // When value is true, the icon is volume_up with the disable-audio
                    // description. When it is false, the icon is volume_off with the enable-audio
                    // description.
                    Painter painter = BottomSheets.painterResource(value ? R.drawable.volume_up : R.drawable.volume_off, 0, composer2);
                    ThemedIcon.icon(painter, TextBuilder.resolveString(composer2, value ? -1945335226 : -1945332333, value ? R.string.a11y_skin_analysis_disable_audio_instructions_screenreader : R.string.a11y_skin_analysis_enable_audio_instructions_screenreader, composer2, false), null, ColorPalette.Color12, composer2, 0, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer3.getSkipping()) {
                    // description depends on value, but buttonLabel below is always the
                    // save-button string. The state-specific text reaches the icon only through
                    // the semantics block.
                    String description = value ? TextBuilder.resolveString(composer3, 1426001898, R.string.a11y_beauty_mirror_save_selfie_successful_screenreader, composer3, false) : TextBuilder.resolveString(composer3, 1426004652, R.string.a11y_beauty_mirror_save_selfie_button_screenreader, composer3, false);
                    Painter painter2;
                    // Each branch opens a replace group with its own key, so the composer keeps
                    // the slots of the check-icon and download-icon calls apart when value flips.
                    if (value) {
                        composer3.startReplaceGroup(1426010931);
                        painter2 = BottomSheets.painterResource(R.drawable.ic_check_without_border, 0, composer3);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(1426013543);
                        painter2 = BottomSheets.painterResource(R.drawable.ic_download, 0, composer3);
                        composer3.endReplaceGroup();
                    }
                    // Confirmed is used when value is true, and Neutral otherwise.
                    long color = value ? Colors.Confirmed : Colors.Neutral;
                    String buttonLabel = BaseEncoder.stringResource(R.string.a11y_beauty_mirror_save_selfie_button_screenreader, composer3);
                    Modifier modifierPadding = androidx.compose.foundation.layout.c_2.w(u1_2.c(ModifierCompanion.INSTANCE, 1.0F), 12);
                    // Bitwise | runs both changed calls every time, so each one always reads and
                    // records its own slot. With ||, the second call would be skipped whenever the
                    // first returns true.
                    boolean changed = composer3.changed(value) | composer3.changed(description);
                    Object rememberedValue = composer3.rememberedValue();
                    // The semantics block is rebuilt when value or description has changed or
                    // nothing is stored yet. Otherwise the stored instance is reused.
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new SettingsSemanticsBlock(description, 2, value);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    IconComposable.icon(painter2, buttonLabel, PointerInputModifiers.semantics(modifierPadding, false, (Function1) rememberedValue), color, composer3, 0, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
