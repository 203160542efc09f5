// Missing project class: the host type taken by ConstantSupplier's secondary constructor, which ignores it; nothing calls a member of it.
package app.dispatch6

interface DispatchHost
