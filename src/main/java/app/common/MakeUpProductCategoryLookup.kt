// Missing project function, written from its callers (app.beauty.ProductUiMapper, app.actions.CategoryListUpdater): the makeup category named by an id.
package app.common

import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory

/** The category whose id is exactly [value] (ids are matched as written), or null when none is. */
fun fromValue(value: String): MakeUpProductCategory? = MakeUpProductCategory.entries.firstOrNull { it.id == value }
