/*
 * Holds a list of make-up category items as a single value.
 */
package com.talsarex.seldaro.model

data class MakeUpCategories(val categories: List<MakeUpCategoryListItem>)
