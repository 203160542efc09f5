/*
 * Supplies a fixed set of fifteen app locales, read from the AppLocale companion and returned in
 * the listed order as a new list on each getAll call.
 */
package com.talsarex.base.locale;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppLocaleList {
    public static List<AppLocale> getAll() {
        // Acts only as a null check on the companion.
        AppLocale.Companion.getClass();
        List<AppLocale> result = CollectionsKt.listOf(new AppLocale[]{AppLocale.Companion.getBG(), AppLocale.Companion.getCS(), AppLocale.Companion.getDE(), AppLocale.Companion.getHR(), AppLocale.Companion.getEL(), AppLocale.Companion.getHU(), AppLocale.Companion.getPL(), AppLocale.Companion.getRO(), AppLocale.Companion.getSK(), AppLocale.Companion.getAL(), AppLocale.Companion.getBS(), AppLocale.Companion.getET(), AppLocale.Companion.getKA(), AppLocale.Companion.getHE(), AppLocale.Companion.getLT()});
        return result;
    }
}
