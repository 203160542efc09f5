/*
 * A category entry whose selected and highlighted flags are mutable, unlike its id and title.
 */
package com.talsarex.seldaro.model

class MakeUpCategoryListItem(val id: String,
                             val title: String,
                             var selected: Boolean,
                             var highlighted: Boolean)
