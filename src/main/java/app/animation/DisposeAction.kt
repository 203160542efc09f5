// Written from its one caller, app.dispatch4.DispatchAction kind 9 (which nothing creates): what that kind returns, with its two captured values; no member of it is called.
package app.animation

class DisposeAction(val target: Any?, val kind: Int, val payload: Any?)
