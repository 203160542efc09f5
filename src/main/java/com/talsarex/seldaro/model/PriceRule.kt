/*
 * Bundles eight boolean switches into one immutable value that has no logic, so equal flags make
 * equal rules.
 */
package com.talsarex.seldaro.model

data class PriceRule(
    val whitePricePrefix: Boolean,
    val redPricePrefix: Boolean,
    val strikeThroughWhitePrice: Boolean,
    val redPriceInRed: Boolean,
    val whiteAndRedPriceTogether: Boolean,
    val percentageDiscountOnVariant: Boolean,
    val thirtyDayLowestPrice: Boolean,
    val shouldDisplayBasePrice: Boolean
)
