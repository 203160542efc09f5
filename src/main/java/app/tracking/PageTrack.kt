/*
 * Tracking event for scanner pages that prefixes both relative ids with Homepage.Scanner. and adds
 * a fixed sitegroup.
 */
package app.tracking

data class PageTrack(
	val relativePageId: String,
	val relativeContentId: String,
) : TrackEvent {

	private val properties: Map<String, Any> = mapOf(
		"sitegroup" to "ScannerPage",
		"content_id" to "Homepage.Scanner.$relativeContentId",
		"page_id" to "Homepage.Scanner.$relativePageId"
	)

	override fun getProperties(): Map<String, Any> = properties
}
