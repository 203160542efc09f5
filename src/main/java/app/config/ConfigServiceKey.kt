// Missing project entry point, written from its caller (SettingsFetcher): hands out the client settings that cache the device name.
package app.config

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ConfigServiceKey {
    val visitorProvider: Provider<ClientSettings>
}
