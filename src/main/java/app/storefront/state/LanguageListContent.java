/*
 * Renders one row of a list of languages in Compose, and mode picks the row type. Mode 0 shows a
 * CustomStorefrontConfig row whose remembered click action hands the config to onLanguageSelected.
 * Mode 1 shows a NewlyAvailableLanguage badge whose action goes to onLanguageSelected and which is
 * told the selected language. Both modes skip the row when the scope and index are known to be
 * unchanged and the composer is skipping.
 */
package app.storefront.state;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.Composer;

import app.ui.ConfigurationAction;
import app.ui.components.ContentLambda;
import app.locale3.LocaleScreens;

import com.talsarex.base.debug.CustomStorefrontConfig;
import com.talsarex.base.locale.NewlyAvailableLanguage;

import app.lang.Unit;

import app.modifier.ComposeModifierFactory;
import app.modifier.ModifierCompanion;

import app.functions.Callback;
import app.functions.ComposeLambda;
import app.functions.Function1;

import java.util.List;

public final class LanguageListContent implements ComposeLambda {
    public final int mode;
    public final List languages;
    /**
     * languageSelected holds a Function1 in mode 0 and a NewlyAvailableLanguage in mode 1, so its
     * type depends on which constructor was used.
     */
    public final Object languageSelected;
    public final Function1 onLanguageSelected;

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        switch (mode) {
            case 0: {
                ConfigurationAction scope = (ConfigurationAction) o;
                int index = ((Number) o1).intValue();
                Composer composer = (Composer) o2;
                int flags = ((Number) o3).intValue();
                int changed;
                // When the scope's bits in flags are zero, its change state is unknown, so the
                // composer is asked and records 4 if it changed or 2 if it did not.
                if ((flags & 6) == 0) {
                    changed = (composer.changed(scope) ? 4 : 2) | flags;
                } else {
                    changed = flags;
                }
                if ((flags & 0x30) == 0) {
                    // The index uses the next bit field: 32 if it changed, 16 if not.
                    changed |= composer.changed(index) ? 32 : 16;
                }
                // The body runs unless the masked bits equal exactly 146 and the composer is
                // skipping. For example, flags 128 with both inputs unchanged gives 128|2|16 =
                // 146, so the row is skipped, while flags 0 gives 18 and the row runs.
                if ((changed & 0x93) != 146 || !composer.getSkipping()) {
                    // The index is used as given, so it must lie within languages, and the element
                    // must be a CustomStorefrontConfig or the cast throws.
                    CustomStorefrontConfig config = (CustomStorefrontConfig) this.languages.get(index);
                    composer.startReplaceGroup(169127263);
                    Function1 onSelected = this.onLanguageSelected;
                    // Using | instead of || makes both change checks run on every pass.
                    boolean changedConfig = composer.changed(onSelected) | composer.changedInstance(config);
                    Object cached = composer.rememberedValue();
                    // Reuse the remembered click action unless its inputs changed
                    if (changedConfig || cached == Composer.Companion.getEmpty()) {
                        // Mode 1 of ConfigAction passes this row's config to onSelected.
                        cached = new ConfigAction(onSelected, config, 1);
                        composer.updateRememberedValue(cached);
                    }
                    Callback callback = (Callback) cached;
                    // The remembered action becomes the click handler on the row's modifier, and
                    // languageSelected is passed through as a Function1.
                    StorefrontComposables.StorefrontItemRow(androidx.compose.foundation.a_2.f(ModifierCompanion.INSTANCE, false, null, callback, 15), config, (Function1) this.languageSelected, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    // skipToGroupEnd keeps the row composed earlier when nothing changed.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ConfigurationAction scope = (ConfigurationAction) o;
                int index = ((Number) o1).intValue();
                Composer composer = (Composer) o2;
                int flags = ((Number) o3).intValue();
                int changed;
                if ((flags & 6) == 0) {
                    changed = (composer.changed(scope) ? 4 : 2) | flags;
                } else {
                    changed = flags;
                }
                if ((flags & 0x30) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if ((changed & 0x93) != 146 || !composer.getSkipping()) {
                    // Mode 1 reads a NewlyAvailableLanguage at the index. The action built below
                    // is a new ContentLambda on every pass and is not remembered.
                    NewlyAvailableLanguage language = (NewlyAvailableLanguage) this.languages.get(index);
                    composer.startReplaceGroup(-911199013);
                    LocaleScreens.NewLocaleBadge(ComposeModifierFactory.withAction(u1_2.e(ModifierCompanion.INSTANCE, 56), new ContentLambda(3, language, this.onLanguageSelected)), language, (NewlyAvailableLanguage) this.languageSelected, composer, 0);
                    com.google.common.util.concurrent.a_2.c(null, 0L, (float) 0.5, 0.0F, composer, 384, 11);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 0 constructor, where both callbacks are Function1 values.
     */
    public LanguageListContent(List languages, Function1 onLanguageSelected, Function1 languageSelected) {
        this.mode = 0;
        this.languages = languages;
        this.onLanguageSelected = onLanguageSelected;
        this.languageSelected = languageSelected;
    }

    /**
     * Mode 1 constructor, where the current selection is a language value rather than a function.
     */
    public LanguageListContent(List languages, NewlyAvailableLanguage languageSelected, Function1 onLanguageSelected) {
        this.mode = 1;
        this.languages = languages;
        this.languageSelected = languageSelected;
        this.onLanguageSelected = onLanguageSelected;
    }
}
