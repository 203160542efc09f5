/*
 * Runs as a coroutine launched by the view model and loads in two steps: it reads the storefront
 * history on the repository's io dispatcher, then reads the saved custom config and copies both
 * into the view model's state. The label field drives a resumable state machine. Label 0 starts
 * the read and may suspend, label 1 resumes with the read result, and both paths end in the same
 * state update.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.ui.compose

import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher

/** Loads the history and the custom storefront config into the view model's state. */
internal class StorefrontSettingsLoader(
    val viewModel: StorefrontSettingsViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started and 1 means waiting on the history read; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StorefrontSettingsLoader(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a fresh instance through create, so every run starts at label 0 with
        // its own state.
        return (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as StorefrontSettingsLoader).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = result.getOrThrow()
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        val viewModel = this.viewModel
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ed.a_2.Y(outcome)
        } else {
            ed.a_2.Y(outcome)
            val repository = viewModel.historyRepository
            // label is set to 1 before the call so that a resumption after suspension enters the
            // label-1 branch instead of starting the read again.
            label = 1
            val readHistory: suspend CoroutineScope.() -> List<CustomStorefrontConfig> = { repository.customStorefrontHistory }
            outcome = ez.a0_2.J(repository.dispatchers.io as CoroutineDispatcher, readHistory as Function2<Any?, Any?, Any?>, this)
            // When the dispatched read suspends, COROUTINE_SUSPENDED is returned, and the rest
            // runs later with the history as the resume result.
            if (outcome === suspended) {
                return suspended
            }
        }
        val history = outcome as List<*>
        val config: CustomStorefrontConfig? = viewModel.customStorefrontConfigProvider.loadConfig()
        val state = viewModel.state
        val current = state.value as StorefrontSettingsUiState
        val webBaseUrl = config?.webAppUrl ?: ""
        // With no saved config, hadInitialUrl, isUrlValid and isLocaleValid all become false,
        // webBaseUrl becomes empty, and the locale falls back to AppLocale.defaultLocale.
        val hadInitialUrl = config != null
        val isUrlValid = config != null
        val locale = config?.locale ?: AppLocale.defaultLocale
        // A config's own REST base URL is kept; without a config it stays "" from init.
        state.value = current.copy(
            webBaseUrl = webBaseUrl,
            restBaseUrl = config?.restBaseUrl ?: current.restBaseUrl,
            hadInitialUrl = hadInitialUrl,
            locale = locale,
            isUrlValid = isUrlValid,
            isLocaleValid = config != null,
            history = history
        )
        return Unit
    }
}
