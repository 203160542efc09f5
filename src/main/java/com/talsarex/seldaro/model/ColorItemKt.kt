/*
 * Extension helpers that compare ColorItems through identity(), so a null item never matches and
 * indexWithSameVariantId returns -1.
 */
@file:JvmName("ColorItemKt")

package com.talsarex.seldaro.model

fun ColorItem?.hasSameVariantId(other: ColorItem?): Boolean {
    if (this == null || other == null) return false

    return identity() == other.identity()
}

fun List<ColorItem>.indexWithSameVariantId(colorItem: ColorItem?): Int {
    if (colorItem == null) return -1

    val searchedIdentity = colorItem.identity()

    return indexOfFirst { it.identity() == searchedIdentity }
}
