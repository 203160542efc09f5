// Missing project class, written from its caller: the event SharedEvents.emitInitialize sends.
package events

object Initialize : NavigationEvent
