// Missing project class, written from its subclasses: the common base of InfoMessage and ColorCategory's shared instances
// (FetchLookProductsUseCase's failure value); both call only its no-argument constructor.
package app.product3

abstract class ConfigurationCallable
