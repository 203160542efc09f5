// Missing project class, written from its one caller (app.flow.MappingFlowCollector kind 15, which nothing in the build
// creates): a result that is a success with its data, or not.
package results

interface DataResult {
    data class Success(val data: Any?) : DataResult
}
