package app.ui.compose

import app.plugin.SuspendTask
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher

/** Loads the history and the custom storefront config into the view model's state. */
class StorefrontSettingsLoader(
    val viewModel: StorefrontSettingsViewModel,
    completion: Continuation<Any?>?
) : my.i_2(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return StorefrontSettingsLoader(viewModel, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as StorefrontSettingsLoader).invokeSuspend(Unit)
    }

    /**
     * label 0 means the first run and 1 means a resume after the history read. Any other value
     * throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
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
            // label is set before the call, so a resumed run skips straight to using the result.
            label = 1
            // The history read runs on the repository's io dispatcher.
            outcome = ez.a0_2.J(repository.dispatchers.io as CoroutineDispatcher, SuspendTask(repository, null, 2), this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val history = outcome as List<*>
        val config: CustomStorefrontConfig? = viewModel.customStorefrontConfigProvider.getConfig()
        val state = viewModel.state
        val current = state.value as StorefrontSettingsUiState
        // A null config gives an empty web URL, false flags and the default locale. Any config
        // sets all three flags to true.
        val webBaseUrl = config?.webBaseUrl ?: ""
        val hadInitialUrl = config != null
        val isUrlValid = config != null
        val locale = config?.locale ?: AppLocale.defaultLocale
        // restBaseUrl is not set in the copy, so it keeps its current value, which is "" from
        // init.
        state.value = current.copy(
            webBaseUrl = webBaseUrl,
            hadInitialUrl = hadInitialUrl,
            locale = locale,
            isUrlValid = isUrlValid,
            isLocaleValid = config != null,
            history = history
        )
        return Unit
    }
}
