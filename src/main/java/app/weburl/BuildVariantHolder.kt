/*
 * Holds a single BuildVariant value and exposes it read-only.
 */
package app.weburl

import app.config.BuildVariant

class BuildVariantHolder(
    val buildVariant: BuildVariant,
)
