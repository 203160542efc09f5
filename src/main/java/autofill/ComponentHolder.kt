// Missing merged project class (StartupViewModel's optional holder; GetLaunchArgsFromEnvUseCase's environment repository and
// FetchLookProductsUseCase's source name it too): only its type is used by the files in the build so far.
package autofill

open class ComponentHolder
