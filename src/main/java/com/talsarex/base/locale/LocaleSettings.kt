/*
 * Exposes the given LocaleInitializer as a property, while preferences remains only a constructor
 * parameter.
 */
package com.talsarex.base.locale

import android.content.SharedPreferences

class LocaleSettings(
    val locales: LocaleInitializer,
    preferences: SharedPreferences,
)
