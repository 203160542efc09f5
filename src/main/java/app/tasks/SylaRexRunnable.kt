// Written from its one caller, CoroutineTask kind 8 and 14 (app/flow/Query.kt), which nothing creates; no member is called.
package app.tasks

class SylaRexRunnable(owner: Any?, completion: Any?, kind: Int)
