/*
 * Names makeup product categories, each with an id string in either title case or lower case.
 */
package com.talsarex.seldaro.model.article.seldaro.look

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes these by constant name, such as FOUNDATION, not by id.
 */
@Serializable
enum class MakeUpProductCategory(val id: String) {
    UNDEFINED("undefined"),
    FOUNDATION("Foundation"),
    BLUSH("Blush"),
    EYESHADOW("Eyeshadow"),
    EYELINER("Eyeliner"),
    LIPLINER("Lipliner"),
    LIPSTICK("Lipstick"),
    MASCARA("Mascara"),
    HIGHLIGHTER("Highlighter"),
    CONTOUR("Contour"),
    BROW("Brow"),
    CONCEALER("concealer"),
    CUSHION("cushion"),
    SETTINGSSPRAY("settingspray"),
    PRIMER("primer"),
    FALSELASH("falselash"),
}
