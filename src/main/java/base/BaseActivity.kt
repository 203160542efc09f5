// Missing project class, written from its callers (the activities that extend it, e.g. ForcedUpdate, Settings, NoPermission, Payment, SkinCare, TextCodeScanner, SeldaRo): their common AppCompat base.
package base

import androidx.appcompat.app.AppCompatActivity

/**
 * [flags] is the int some subclasses hand up (ForcedUpdate and Payment pass 1); nothing reads it here.
 * Settings overrides [usesCustomToolbar] to say it draws no toolbar of its own.
 */
open class BaseActivity(@Suppress("UNUSED_PARAMETER") flags: Int = 0) : AppCompatActivity() {

    open fun usesCustomToolbar(): Boolean = true

    /** Up navigation from the action bar; a subclass that handles it returns true (Settings closes itself). */
    open fun handleNavigateUp(): Boolean = false

    override fun onSupportNavigateUp(): Boolean = handleNavigateUp() || super.onSupportNavigateUp()
}
