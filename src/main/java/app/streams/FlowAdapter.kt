// Written from its one caller, CoroutineTask kind 8 (app/flow/Query.kt), which nothing creates; no member is called.
package app.streams

class FlowAdapter(source: Any?, kind: Int)
