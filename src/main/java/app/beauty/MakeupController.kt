/*
 * Stores one delegate object picked by the constructor, and each method casts it to the type it
 * needs: toProductListState uses a ProductUiMapper, onSessionEvent a MakeupSession, the four
 * animation spec methods a VectorizedFloatAnimationSpec, and get the FloatSpringSpec array. When
 * given a vector, the float and vector constructor builds a second controller through the array
 * constructor and hands it to the spec as its Animations, so the outer spec reads per-element
 * springs from the inner instance's get. The remaining constructors only store or create their
 * object, and no method in this class reads it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.beauty

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.work.impl.WorkDatabase
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import app.makeup.RenderState
import app.makeup.session.DefaultCameraHandle as DefaultMakeupEngineWrapper
import app.makeup.session.CameraHandle as MakeupEngineWrapper
import app.makeup.session.MakeupSession
import kotlinx.coroutines.cancel

/**
 * Wraps a single delegate; which one depends on the constructor used, and each
 * method expects the delegate type that belongs to it.
 */
class MakeupController : VectorizedFiniteAnimationSpec<AnimationVector>, Animations {
    val delegate: Any?

    constructor(preferences: app.preferences2.AppPreferences) {
        this.delegate = preferences as Any
    }

    constructor(makeupSession: MakeupSession) {
        this.delegate = makeupSession as Any
    }

    constructor(makeupEngineWrapper: MakeupEngineWrapper) {
        this.delegate = makeupEngineWrapper as Any
    }

    constructor(mapProductToProductItem: ProductUiMapper) {
        this.delegate = mapProductToProductItem as Any
    }

    constructor(requestContext: vo.RequestContext) {
        // checkArgument throws IllegalArgumentException with this message when the context is
        // null, before delegate is assigned.
        com.google.common.base.Preconditions.checkArgument(requestContext != null, "RequestContext must not be null!")
        this.delegate = requestContext as Any
    }

    constructor(density: Density) {
        val friction = x0.v0_2.a
        val calculator = f6.d_2(0)
        calculator.a = friction
        val densityValue = density.density
        // Example: a density of 2.0 gives 2 × 386.0878 × 160 × 0.84, about 103780.4.
        calculator.b = densityValue * 386.0878f * 160.0f * 0.84f
        this.delegate = calculator
    }

    constructor(workDatabase: WorkDatabase) {
        this.delegate = workDatabase
    }

    constructor(characteristics: CameraCharacteristics) {
        this.delegate = characteristics
    }

    constructor(variant: Int) {
        // 11 stores the ExtraCroppingQuirk looked up through DeviceQuirks, which may be null, 13
        // stores an empty insertion-ordered set, and every other value stores an OkHttp connection
        // pool keeping up to five idle connections for five minutes.
        this.delegate = when (variant) {
            11 -> DeviceQuirks.get(ExtraCroppingQuirk::class.java)
            13 -> LinkedHashSet<Any?>()
            else -> okhttp3.internal.connection.RealConnectionPool(okhttp3.internal.concurrent.TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
        }
    }

    constructor(factory: java.util.concurrent.ThreadFactory) {
        // With no core threads, no upper bound and a SynchronousQueue, each task is handed
        // straight to an idle thread or to a new one, and a thread that stays idle for 60 seconds
        // ends.
        this.delegate =
            ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue(),
                factory
            ) as Any
    }

    constructor(fovX: Float, fovY: Float, loc: AnimationVector?) {
        // With loc, each element gets its own entry through the array constructor; without it, one
        // FloatSpringSpec covers all. Either way the four spec methods forward to the resulting
        // VectorizedFloatAnimationSpec.
        this.delegate =
            if (loc != null) {
                VectorizedFloatAnimationSpec<AnimationVector>(MakeupController(loc, fovX, fovY))
            } else {
                VectorizedFloatAnimationSpec<AnimationVector>(FloatSpringSpec(fovX, fovY))
            }
    }

    constructor(transform: AnimationVector, fovX: Float, fovY: Float) {
        val size = transform.size
        val array = arrayOfNulls<FloatSpringSpec>(size)
        // get(far) indexes this array, so valid indices are 0 until transform.size.
        for (i in 0 until size) {
            // FloatSpringSpec takes damping ratio, stiffness and visibility threshold in that
            // order, so fovX and fovY are shared by every element while each element of transform
            // sets its own threshold.
            array[i] = FloatSpringSpec(fovX, fovY, transform[i])
        }
        this.delegate = array as Any
    }

    /**
     * Maps a result to list UI state: ProductSearchSuccess gives a state built with true, Failure
     * one built with false, and InboxResultSuccess a full list; any other subtype throws
     * NoWhenBranchMatchedException.
     */
    fun toProductListState(update: app.defaults.ComposeDefaults): discover.ProductsListUiState {
        if (update is app.defaults.ProductSearchSuccess) {
            return discover.ProductsListUiState(true)
        }
        if (update is app.defaults.Failure) {
            return discover.ProductsListUiState(false)
        }
        if (update is app.defaults.InboxResultSuccess) {
            val list = (update.data as app.product3.CachedProductsEntry).products
            val withRenderedAssets = ArrayList<app.product3.Product2>()
            for (item in list) {
                // Products with no variant responses are dropped before mapping.
                if (item.variantResponses.isNotEmpty()) {
                    withRenderedAssets.add(item)
                }
            }
            val remoteData = ArrayList<app.product3.ProductItem>(withRenderedAssets.size)
            val iterator = withRenderedAssets.iterator()
            while (iterator.hasNext()) {
                remoteData.add((delegate as ProductUiMapper).mapProduct(iterator.next(), false, null))
            }
            val dataSet = ArrayList<String>(remoteData.size)
            val iterator2 = remoteData.iterator()
            while (iterator2.hasNext()) {
                dataSet.add(iterator2.next().productCategory)
            }
            // distinct keeps the first occurrence of each name, and blank names are removed
            // afterwards; for example, categories lips, blank, eyes, lips yield filter groups lips
            // then eyes, each built with an empty list.
            val collection = dataSet.distinct()
            val distinctKeys = ArrayList<String>()
            for (key in collection) {
                if (!key.isBlank()) {
                    distinctKeys.add(key)
                }
            }
            val createdErrors = ArrayList<app.product3.FilterGroup>(distinctKeys.size)
            val iterator3 = distinctKeys.iterator()
            while (iterator3.hasNext()) {
                createdErrors.add(app.product3.FilterGroup(iterator3.next(), emptyList()))
            }
            return discover.ProductsListUiState(false, remoteData, createdErrors)
        }
        throw NoWhenBranchMatchedException()
    }

    /**
     * Dispatches on the Lifecycle.Event ordinal, where 2 is ON_RESUME, 3 is ON_PAUSE and 5 is
     * ON_DESTROY; every other event does nothing. This needs the MakeupSession constructor.
     */
    fun onSessionEvent(action: Lifecycle.Event) {
        val session = delegate as MakeupSession
        when (action.ordinal) {
            2 -> session.resume()
            3 -> {
                // A RuntimeException from the engine's pause is logged and swallowed, so a pause
                // failure does not propagate to the caller.
                try {
                    val wrapper = session.engine
                    if (wrapper != null) {
                        (wrapper as DefaultMakeupEngineWrapper).makeupEngine.onPause()
                    }
                } catch (e: RuntimeException) {
                    app.preferences2.Logger2.warn("MakeupSession", "engine.onPause() threw - treating as a no-op: " + e.message)
                }
            }

            5 -> {
                // The engine is closed before its reference is cleared below, because after that
                // it could no longer be reached from the session.
                val wrapper = session.engine
                if (wrapper != null) {
                    (wrapper as DefaultMakeupEngineWrapper).makeupEngine.close()
                }
                // Atomically moves the session state to CLOSED.
                val state = session.status
                do {
                    // The loop repeats only when another thread changes the status between the
                    // read and compareAndSet; the old value itself is never inspected.
                    val current = state.value
                } while (!state.compareAndSet(current, RenderState.CLOSED))
                session.engine = null
                session.renderer = null
                session.isActive = false
                // The scope is cancelled last, after the status is CLOSED and the engine and
                // renderer have been cleared.
                session.scope.cancel(null)
            }

            else -> {}
        }
    }

    override val isInfinite: Boolean
        get() = false

    /**
     * The duration, value, end velocity and velocity methods all forward unchanged to the
     * VectorizedFloatAnimationSpec stored by the float and vector constructor.
     */
    override fun getDurationNanos(loc: AnimationVector, transform: AnimationVector, fovX: AnimationVector): Long {
        return (delegate as VectorizedFloatAnimationSpec<AnimationVector>).getDurationNanos(loc, transform, fovX)
    }

    override fun getValueFromNanos(fovY: Long, loc: AnimationVector, transform: AnimationVector, fovX: AnimationVector): AnimationVector {
        return (delegate as VectorizedFloatAnimationSpec<AnimationVector>).getValueFromNanos(fovY, loc, transform, fovX)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(far: Int): FloatAnimationSpec {
        return (delegate as Array<FloatSpringSpec>)[far]
    }

    override fun getEndVelocity(loc: AnimationVector, transform: AnimationVector, fovX: AnimationVector): AnimationVector {
        return (delegate as VectorizedFloatAnimationSpec<AnimationVector>).getEndVelocity(loc, transform, fovX)
    }

    override fun getVelocityFromNanos(fovY: Long, loc: AnimationVector, transform: AnimationVector, fovX: AnimationVector): AnimationVector {
        return (delegate as VectorizedFloatAnimationSpec<AnimationVector>).getVelocityFromNanos(fovY, loc, transform, fovX)
    }
}
