// Stand-in: the com.zenvoto SDK's dependency container under the name ZenvotoDeeplinkRegistrar uses (the same class as PushDependencyContainer).
package component

typealias EmarsysComponent = pushsdkinternal.PushDependencyContainer
