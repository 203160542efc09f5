// Written from its one caller, CoroutineTask kind 20 (app/flow/Query.kt), which nothing creates; no member is called.
package app.state

class Query2(stateHolder: Any?, scope: Any?, completion: Any?)
