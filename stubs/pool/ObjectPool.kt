// Name the decompiled code gives androidx.core's Pools.SynchronizedPool.
package pool

typealias ObjectPool = androidx.core.util.Pools.SynchronizedPool<Any>
