package com.talsarex.base.locale;

import gy.s_2;

import localeconfig.BooleanAction;

public final class LocaleInitializer {
    public static final BooleanAction Companion = new BooleanAction();
    public final s_2 defaultScope;

    static {
        AppLocale.Companion.getClass();
        // Resolved once when the class loads, before any constructor runs.
        AppLocale appLocale = (AppLocale) AppLocale.localeF.getValue();

        ft.b_2.C(appLocale);
    }

    public LocaleInitializer(final boolean isDebug, final AppLocaleList appLocaleList) {
        this.defaultScope = s_2.a;
    }
}
