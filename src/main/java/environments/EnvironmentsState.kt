// Missing project class, written from its one caller (app.flow.MappingFlowCollector kind 8, which nothing in the build creates):
// the environments to choose from, as (environment, stage) name pairs.
package environments

data class EnvironmentsState(val environments: List<Pair<String, String>>)
