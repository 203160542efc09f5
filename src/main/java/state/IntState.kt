// Missing project class, written from its caller: SylaRexViewModel builds one holding 0 and does not keep it.
package state

/** A mutable int value. */
class IntState(var value: Int)
