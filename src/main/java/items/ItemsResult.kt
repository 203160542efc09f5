// Missing project classes, written from their one caller (app.flow.MappingFlowCollector kind 5, which nothing in the build
// creates): a result whose items include entries.
package items

interface ItemEntry

data class ItemsResult(val items: List<Any?>)
