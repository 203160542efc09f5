// Written from its one caller, app.dispatch4.DispatchAction kind 14: what a Zenvoto inbox action that succeeded completes with.
package app.analytics.zenvoto

enum class ActionResult { SUCCESS }
