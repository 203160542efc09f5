/*
 * Keeps an SdkVersionFetcher and a NamedVersionFetcher as private dependencies and declares no
 * methods.
 */
package app.beauty

import app.version.NamedVersionFetcher
import app.version.SdkVersionFetcher

class CategoriesWithColorsUseCase internal constructor(
    private val categoriesRepository: SdkVersionFetcher,
    private val categoryColorsRepository: NamedVersionFetcher
)
