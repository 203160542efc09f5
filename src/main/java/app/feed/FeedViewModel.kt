// Written from its one caller, CoroutineTask kind 8 (app/flow/Query.kt), which nothing creates: only the member that it reads.
package app.feed

class FeedViewModel(val repository: Any?)
