/*
 * Resolves a settings string. It uses the name of the client settings from the Hilt entry point's
 * visitorProvider when that name is set. Otherwise it uses the value SystemInfoCollector builds
 * from the context and those settings.
 */
package app.startup

import android.content.Context
import app.base2.AppProvider
import app.config.ConfigServiceKey
import app.feedback.SystemInfoCollector
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.internal.Ref

class SettingsFetcher(
    private val context: Context,
) {

    suspend fun resolveSettingsValue(): String {
        val resultHolder = Ref.ObjectRef<String>().apply { element = "" }

        val clientApi2 = EntryPoints.get(AppProvider.getApplication(), ConfigServiceKey::class.java)
        val clientSettings = clientApi2.visitorProvider.get()

        val settingsName = clientSettings.name
        // A non-null name is used directly; only a null name leads to calling SystemInfoCollector.
        val resolvedFlow = if (settingsName != null) {
            flowOf(settingsName)
        } else {
            flow {
                emit(SystemInfoCollector.collect(context, clientSettings))
            }
        }

        // Each branch's flow emits exactly once, so onEach and collect store that same value and
        // the method returns it.
        resolvedFlow
            .onEach { resultHolder.element = it }
            .collect { resultHolder.element = it }

        return resultHolder.element
    }
}
