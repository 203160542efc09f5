package cleanup

/** Something that frees what it holds when its owner's lifecycle reaches ON_DESTROY (LifecycleObserver kind 2). */
fun interface Releasable {
    fun release()
}
