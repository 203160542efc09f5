/*
 * Shows the screen for a newly available app locale that arrives as a JSON-encoded AppLocale in
 * the launching intent. onCreate runs injection and the platform onCreate first, then decodes the
 * extra, and finishes at once when the extra is missing. Otherwise it stores the locale on
 * LocaleViewModel, launches a coroutine that builds the locale model and publishes it, then sets
 * the Compose screen. The component manager is created lazily under a lock, and the extras holder
 * gets the default creation extras during onCreate and has them cleared in onDestroy.
 */
package com.talsarex.main.setup.newlocale

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import appcompat.CompatActivity
import com.talsarex.base.locale.AppLocale
import factories.ViewModelFactories
import generatedcomponent.ComponentManagerProvider
import holders.NotificationPayloadParser
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.ui.compose.ActivityMembersInjector
import managers.ComponentManager
import app.locale3.LocaleViewModel
import app.locale3.LocaleScreens

class NewLocaleAvailableActivity : CompatActivity(), ComponentManagerProvider {

    /**
     * Set only in injectIfNeeded when the application provides components; otherwise it stays null
     * and onDestroy has nothing to clear.
     */
    var extrasProvider: NotificationPayloadParser? = null
    /**
     * Volatile so the unlocked first read in componentManager sees a reference written by another
     * thread.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    private val viewModel by viewModels<LocaleViewModel>()

    init {
        addOnContextAvailableListener(ActivityMembersInjector(this, 10))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay first, because this is where super.onCreate is called.
        injectIfNeeded(savedInstanceState)

        val serializedLocale = intent?.getStringExtra(EXTRA_NEW_LOCALE)
        // Null only when the extra is absent; a malformed payload makes decodeFromString throw.
        val localeEvent = serializedLocale?.let { payload ->
            Json.decodeFromString(AppLocale.serializer(), payload)
        }

        if (localeEvent == null) {
            finish()
            return
        }

        val localeViewModel = viewModel
        localeViewModel.newlyAvailableAppLocale = localeEvent
        // Uses the view model's own coroutineScope when it is set and falls back to viewModelScope
        // otherwise.
        val scope = localeViewModel.coroutineScope ?: localeViewModel.viewModelScope
        scope.launch(
            localeViewModel.dispatcherProvider.main + localeViewModel.exceptionHandler
        ) {
            // The body of LocaleSideEffectHandler kind 0; that merged group stays out of the build.
            val model = localeViewModel.newlyAvailableLocaleModel(localeEvent)
            localeViewModel.mutableRestart.value = model
            localeViewModel.mutableLocale.value = model.availableLanguages
        }

        setContent {
            LocaleScreens.NewLocaleScreen(viewModel, ::finish)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        extrasProvider?.extras = null
    }

    fun componentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    // Hands the default creation extras to the holder when the application provides components.
    fun injectIfNeeded(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManagerProvider) {
            extrasProvider = componentManager().getExtrasHolder().also { provider ->
                if (provider.needsExtras()) {
                    provider.extras = defaultViewModelCreationExtras
                }
            }
        }
    }

    companion object {
        const val EXTRA_NEW_LOCALE = "new_locale"
    }
}
