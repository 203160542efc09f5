// Stand-in: the com.zenvoto SDK's dependency container under the name ZenvotoPushSynchronizer uses (the same class as PushDependencyContainer).
package app.dispatch

typealias ZenvotoComponent = pushsdkinternal.PushDependencyContainer
