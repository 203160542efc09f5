// Written from its one caller, CoroutineTask kind 6 (app/flow/Query.kt), which nothing creates; no member is called.
package app.sylarex

class SylaRexActions(viewModel: Any?, completion: Any?, kind: Int)
