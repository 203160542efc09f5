// Missing project entry point, written from its caller (SystemInfoCollector): hands out the build variant.
package app.config

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

@EntryPoint
@InstallIn(SingletonComponent::class)
interface BuildVariantComponent {
    val buildVariantProvider: Provider<BuildVariant>
}
