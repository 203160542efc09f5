/*
 * Bottom navigation view that, when constructed, rereads the BottomNavigationView styled
 * attributes. It uses them to set horizontal item translation, enabled by default, and the minimum
 * height, but only when that attribute is present.
 */
package com.talsarex.main.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.talsarex.main.R
import com.google.android.material.internal.ThemeEnforcement
import com.google.android.material.bottomnavigation.BottomNavigationView

class RoutingAwareBottomNavigationView(
    context: Context,
    attrs: AttributeSet?,
) : BottomNavigationView(context, attrs) {
    var shouldIgnoreItemSelectEvents = false

    init {
        val attributes =
            ThemeEnforcement.obtainTintedStyledAttributes(context, attrs, com.google.android.material.R.styleable.BottomNavigationView, 0, R.style.Widget_Design_BottomNavigationView)
        val typedArray = attributes.wrappedTypeArray as TypedArray
        isItemHorizontalTranslationEnabled = typedArray.getBoolean(
            2,
            true
        )
        // Without a value, the inherited minimum height is left unchanged.
        if (typedArray.hasValue(0)) {
            minimumHeight = typedArray.getDimensionPixelSize(0, 0)
        }
        typedArray.getBoolean(1, true)
        // Recycled last; the typed array must not be read afterwards.
        attributes.recycle()
    }
}
