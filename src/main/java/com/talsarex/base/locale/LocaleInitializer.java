package com.talsarex.base.locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import localeconfig.BooleanAction;

public final class LocaleInitializer {
    public static final BooleanAction Companion = new BooleanAction();
    public final EmptyList defaultScope;

    static {
        AppLocale.Companion.getClass();
        // Resolved once when the class loads, before any constructor runs.
        AppLocale appLocale = AppLocale.Companion.getDE();

        CollectionsKt.listOf(appLocale);
    }

    public LocaleInitializer(final boolean isDebug, final AppLocaleList appLocaleList) {
        this.defaultScope = EmptyList.INSTANCE;
    }

    /**
     * Set when the app locale was taken from the device rather than chosen by the user.
     */
    public boolean isLocaleAutoDetected;

    public final void setLocaleAsAutoDetect() {
        this.isLocaleAutoDetected = true;
    }
}
