/*
 * Packs seven suspend bodies into one function object. Each public constructor stores its inputs
 * in the generic argument slots and fixes a kind. invoke casts the receiver and calls the matching
 * run method, which casts the slots back to their types. Three kinds claim a priority-ranked
 * mutator slot and run a block under a lock; one re-runs a snapshot block and emits changed
 * results; two drive image decoding and caching; one emits a system animation setting on each
 * observer signal. A constructor and its run method must agree on slot positions, or the casts
 * fail at runtime.
 */
package app.coroutine

import app.coroutine.r1_2
import app.coroutine.s1_2
import app.coroutine.v1_2
import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import androidx.camera.core.g1_2
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import app.onboarding.compose.d0_2
import app.onboarding.compose.e0_2
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import app.tasks2.v2_2
import y1.j1_2
import y1.k1_2

/**
 * One suspend block shared by several call sites. [kind] picks which body runs;
 * the argument properties hold the values each body captures.
 */
class ResumableTask private constructor(
  private val kind: Int,
  var firstArg: Any? = null,
  var secondArg: Any? = null,
  var thirdArg: Any? = null,
  var fourthArg: Any? = null,
  var fifthArg: Any? = null,
  var value: Any? = null,
  var savedValue: Any? = null,
) : suspend (Any?) -> Any? {

  /**
   * The priority goes to firstArg, the holder to secondArg and the block to thirdArg, which is
   * where runPrimary reads them.
   */
  constructor(priority: r1_2, mutex: v1_2, block: suspend () -> Any?) :
    this(KIND_PRIMARY, priority, mutex, block)

  constructor(block: () -> Any?) : this(KIND_SNAPSHOT_FLOW, block)

  constructor(priority: r1_2, mutex: e0_2, block: suspend () -> Any?) :
    this(KIND_MUTATION, priority, mutex, block)

  /**
   * The slot order differs from the parameter order. Engine, request, mapped data, options and
   * listener fill the first five slots, while fetchResult lands in value and components in
   * savedValue, which is where runDecode reads them.
   */
  constructor(
    engine: hb.g_2,
    fetchResult: Ref.ObjectRef<*>,
    components: Ref.ObjectRef<*>,
    request: mb.h_2,
    mappedData: Any?,
    options: Ref.ObjectRef<*>,
    eventListener: bb.c_2,
  ) : this(KIND_DECODE, engine, request, mappedData, options, eventListener, fetchResult, components)

  /**
   * chain goes to value and cacheKey to savedValue, matching the slots runBitmapResult reads.
   */
  constructor(
    engine: hb.g_2,
    request: mb.h_2,
    mappedData: Any?,
    options: mb.k,
    eventListener: bb.c_2,
    cacheKey: kb.a_2?,
    chain: g1_2?,
  ) : this(KIND_BITMAP_RESULT, engine, request, mappedData, options, eventListener, chain, cacheKey)

  /**
   * observer is stored in secondArg and uri in thirdArg, fourthArg stays null, channel goes to
   * fifthArg and context to value.
   */
  constructor(
    resolver: ContentResolver,
    uri: Uri,
    observer: v2_2,
    channel: ReceiveChannel<*>,
    context: Context,
  ) : this(KIND_FOREVER_COLLECTOR, resolver, observer, uri, null, channel, context)

  constructor(priority: r1_2, mutex: k1_2, block: suspend () -> Any?) :
    this(KIND_MUTATION_ALT, priority, mutex, block)

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(receiver: Any?): Any? = when (kind) {
    KIND_PRIMARY -> runPrimary(receiver as CoroutineScope)
    KIND_SNAPSHOT_FLOW -> runSnapshotFlow(receiver as FlowCollector<Any?>)
    KIND_MUTATION -> runMutation(receiver as CoroutineScope)
    KIND_DECODE -> runDecode()
    KIND_BITMAP_RESULT -> runBitmapResult()
    KIND_FOREVER_COLLECTOR -> runForeverCollector(receiver as FlowCollector<Float>)
    else -> runMutationAlt(receiver as CoroutineScope)
  }

  // Claims the mutex for a new mutator of the given priority, then runs the block under its lock.
  @Suppress("UNCHECKED_CAST")
  private suspend fun runPrimary(scope: CoroutineScope): Any? {
    val mutatorMutex = secondArg as v1_2
    val mutator = s1_2(firstArg as r1_2, requireElement(scope))
    // Called before withLock, so the new mutator is handed to the holder before this caller starts
    // waiting for the lock.
    v1_2.a(mutatorMutex, mutator)
    val block = thirdArg as suspend () -> Any?
    return mutatorMutex.b.withLock {
      try {
        block()
      } finally {
        // Clears the slot only if it still holds this mutator, so a newer mutator that replaced it
        // stays in place.
        mutatorMutex.a.compareAndSet(mutator, null)
      }
    }
  }

  // Runs the block in a snapshot, emits its result, and re-runs it whenever an applied
  // change touches one of the objects it read, emitting only results that differ.
  @Suppress("UNCHECKED_CAST")
  private suspend fun runSnapshotFlow(collector: FlowCollector<Any?>): Nothing {
    val block = firstArg as () -> Any?
    val readSet = MutableScatterSet<Any>()
    val readObserver: (Any) -> Unit = { readSet.add(it) }
    // Unlimited capacity means trySend from the apply observer never fails for lack of room while
    // the collector is busy.
    val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
    // Registered before the first run, so changes applied while the block first runs are queued
    // and seen by the loop.
    val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
      appliedChanges.trySend(changed)
    }
    try {
      // readObserver adds every state object the block reads to readSet. Disposing in finally
      // releases the snapshot even if the block throws.
      var lastValue = Snapshot.takeSnapshot(readObserver).run {
        try {
          enter(block)
        } finally {
          dispose()
        }
      }
      collector.emit(lastValue)
      while (true) {
        var found = false
        var changedObjects = appliedChanges.receive()
        // Drain every pending change set before deciding whether to re-run.
        while (true) {
          // Example: three change sets are queued and only the second touches an object in
          // readSet. found becomes true and stays true, the third set is still drained, and one
          // re-run covers all three.
          found = found || readSet.any { it in changedObjects }
          changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
        }
        if (found) {
          // Cleared before re-running so the set holds only what the new run reads; objects no
          // longer read stop triggering re-runs.
          readSet.clear()
          val newValue = Snapshot.takeSnapshot(readObserver).run {
            try {
              enter(block)
            } finally {
              dispose()
            }
          }
          // Compared with equals, so a new but equal result is not emitted again.
          if (newValue != lastValue) {
            lastValue = newValue
            collector.emit(newValue)
          }
        }
      }
    } finally {
      // The loop never ends on its own, so this runs only when the collector throws or the
      // coroutine is cancelled.
      unregisterApplyObserver.dispose()
    }
  }

  // Replaces the current mutator unless it has a higher priority, cancelling the one replaced,
  // then runs the block under the lock.
  @Suppress("UNCHECKED_CAST")
  private suspend fun runMutation(scope: CoroutineScope): Any? {
    val holder = secondArg as e0_2
    val mutator = d0_2(firstArg as r1_2, requireElement(scope))
    val a2 = holder.a
    while (true) {
      val current: d0_2? = a2.get()
      // Only a strictly higher current priority wins. Example: current 2 and new 1 throws, while
      // new 2 replaces the current mutator.
      if (current != null && mutator.a < current.a) throw CancellationException("Current mutation had a higher priority")
      // If another caller changed the slot between get and compareAndSet, the loop re-reads it and
      // checks again.
      if (a2.compareAndSet(current, mutator)) {
        // Cancelled only after the swap succeeds, so each replaced mutator is cancelled once.
        current?.b?.cancel(null)
        break
      }
    }
    val block = thirdArg as suspend () -> Any?
    return holder.b.withLock {
      try {
        block()
      } finally {
        // Runs even when the block throws or is cancelled, so a finished mutator never makes later
        // lower-priority callers throw.
        holder.a.compareAndSet(mutator, null)
      }
    }
  }

  // Same as runMutation, for the other mutex type.
  @Suppress("UNCHECKED_CAST")
  private suspend fun runMutationAlt(scope: CoroutineScope): Any? {
    val holder = secondArg as k1_2
    val replacement = j1_2(firstArg as r1_2, requireElement(scope))
    val a2 = holder.a
    while (true) {
      val current: j1_2? = a2.get()
      if (current != null && replacement.a < current.a) throw CancellationException("Current mutation had a higher priority")
      if (a2.compareAndSet(current, replacement)) {
        current?.b?.cancel(null)
        break
      }
    }
    val block = thirdArg as suspend () -> Any?
    return holder.b.withLock {
      try {
        block()
      } finally {
        holder.a.compareAndSet(replacement, null)
      }
    }
  }

  // Decodes the fetched source with the current components and options.
  private suspend fun runDecode(): Any? {
    val engine = firstArg as hb.g_2
    // The refs are unwrapped here, when the block runs, so values assigned to them after
    // construction are the ones passed on.
    val fetchResult = (value as Ref.ObjectRef<*>).element as gb.m_2
    val components = (savedValue as Ref.ObjectRef<*>).element as bb.b_2
    val request = secondArg as mb.h_2
    val mappedData = thirdArg
    val options = (fourthArg as Ref.ObjectRef<*>).element as mb.k
    val eventListener = fifthArg as bb.c_2
    return hb.g_2.a(engine, fetchResult, components, request, mappedData, options, eventListener)
  }

  // Executes the request, stores a bitmap result in the memory cache when allowed,
  // and wraps everything in a success result.
  private suspend fun runBitmapResult(): Any? {
    val imageLoader = firstArg as hb.g_2
    val request = secondArg as mb.h_2
    val cacheKey = savedValue as kb.a_2?
    val output: hb.a_2 = hb.g_2.b(imageLoader, request, thirdArg, fourthArg as mb.k, fifthArg as bb.c_2)
    val bitmapCache = imageLoader.c

    var canReadBitmap = false
    // The cache write needs this check on request.w to pass, a memory cache to exist, a key to be
    // given and the drawable to hold a bitmap.
    if (d0.h_2.b(request.w)) {
      val cache = (bitmapCache.e as bb.h_2).d.value as kb.c_2?
      if (cache != null && cacheKey != null) {
        val bitmap = (output.a as? BitmapDrawable)?.bitmap
        if (bitmap != null) {
          val extras = LinkedHashMap<String, Any>()
          // The extras record whether the bitmap was sampled and, when present, its disk cache
          // key; the key's own extras are copied separately.
          extras["coil#is_sampled"] = output.b
          val diskKey = output.d
          if (diskKey != null) extras["coil#disk_cache_key"] = diskKey
          cache.a.b(kb.a_2(cacheKey.a, a.a_2.i0(cacheKey.e)), bitmap, a.a_2.i0(extras))
          // Set only after the write, so the result carries the cache key just when the bitmap was
          // stored under it.
          canReadBitmap = true
        }
      }
    }

    val chain = value as g1_2?
    return mb.m_2(
      output.a,
      request,
      output.c,
      if (canReadBitmap) cacheKey else null,
      output.d,
      output.b,
      chain != null && chain.e,
    )
  }

  // Emits the animator duration scale each time the observer signals a change,
  // keeping the observer registered until collection ends.
  private suspend fun runForeverCollector(collector: FlowCollector<Float>): Any? {
    val resolver = firstArg as ContentResolver
    val observer = secondArg as v2_2
    // notifyForDescendants is false, so only changes to this exact uri signal the observer.
    resolver.registerContentObserver(thirdArg as Uri, false, observer)
    try {
      val channel = fifthArg as ReceiveChannel<*>
      // Each element only signals a possible change; its value is ignored and the setting is read
      // again.
      for (change in channel) {
        val context = value as Context
        // Falls back to 1.0 when the setting is absent.
        val duration = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
        collector.emit(duration)
      }
    } finally {
      // Unregistered both when the channel closes normally and on cancellation.
      resolver.unregisterContentObserver(observer)
    }
    return Unit
  }

  private fun requireElement(scope: CoroutineScope): Job =
    scope.coroutineContext[Job]!!

  private companion object {
    const val KIND_PRIMARY = 0
    const val KIND_SNAPSHOT_FLOW = 1
    const val KIND_MUTATION = 2
    const val KIND_DECODE = 3
    const val KIND_BITMAP_RESULT = 4
    const val KIND_FOREVER_COLLECTOR = 5
    const val KIND_MUTATION_ALT = 6
  }
}
