package app.coroutines2

import com.talsarex.base.rest.environment.UrlConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each UrlConfig to one base URL; a missing service throws and fails the emit.
 */
class ServiceUrlResolver(
	val delegate: FlowCollector<String>,
	val resolver: UrlResolver,
	val kind: Int
) : FlowCollector<UrlConfig> {

	// kind 0 resolves the "appShire" service, any other kind the "webApp" service
	override suspend fun emit(value: UrlConfig) =
		delegate.emit(
			value = UrlResolver.resolveUrl(
				resolver = resolver,
				urlConfig = value,
				serviceName = if (kind == 0) "appShire" else "webApp"
			)
		)

}
