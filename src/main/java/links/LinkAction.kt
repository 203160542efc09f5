package links

import app.base2.IntentLauncher

/**
 * A link that a dialog opens: [configProvider] loads the link's config, [urlFormatter] makes its
 * path a URL, and [context] launches that URL.
 */
class LinkAction(
    val configProvider: ConfigProvider,
    val context: IntentLauncher,
    val urlFormatter: UrlFormatter
) {
    fun interface ConfigProvider {
        fun load(): LinkConfig
    }

    class LinkConfig(val path: String)

    fun interface UrlFormatter {
        fun format(path: String): String
    }
}
