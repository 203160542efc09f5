package app.beauty

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.work.impl.WorkDatabase
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import app.makeup.session.DefaultMakeupEngineWrapper
import app.makeup.session.MakeupEngineWrapper
import app.makeup.session.MakeupSession
import kotlinx.coroutines.cancel

/**
 * Wraps a single delegate; which one depends on the constructor used, and each
 * method expects the delegate type that belongs to it.
 */
class MakeupController : y0.q_2, y0.a2 {
    /**
     * Every method casts this to the type its constructor stored, so calling a method on an
     * instance built by a different constructor throws ClassCastException.
     */
    val delegate: Any?

    constructor(preferences: app.preferences2.Preferences) {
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
        com.google.common.util.concurrent.b_2.I(requestContext, "RequestContext must not be null!")
        this.delegate = requestContext as Any
    }

    constructor(density: n4.c_2) {
        val friction = x0.v0_2.a
        val calculator = f6.d_2(0)
        calculator.a = friction
        val densityValue = density.a()
        // The density is scaled by a fixed factor: a density of 2.0 gives 2.0 × 386.0878 × 160 ×
        // 0.84 ≈ 103780.4.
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
        this.delegate = when (variant) {
            11 -> y.a_2.a.h(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            13 -> LinkedHashSet<Any?>()
            else -> zz.k(yz.c_2.h)
        }
    }

    constructor(factory: wz.a_2) {
        // With no core threads and a SynchronousQueue, each task goes to an idle thread or a new
        // one; nothing is queued, the thread count has no practical limit, and idle threads end
        // after 60 seconds.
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

    constructor(fovX: Float, fovY: Float, loc: y0.p_2?) {
        // With loc, each element gets its own entry through the array constructor; without it, one
        // s2.m_2 covers all. Either way b, f, l and v forward to the resulting xa.g_2.
        val animations: y0.q_2 =
            if (loc != null) {
                MakeupController(loc, fovX, fovY)
            } else {
                s2.m_2(fovX, fovY)
            }
        this.delegate = xa.g_2(animations)
    }

    constructor(transform: y0.p_2, fovX: Float, fovY: Float) {
        val size = transform.b()
        val array = arrayOfNulls<y0.a0_2>(size)
        // get(far) indexes this array, so valid indices are 0 until transform.b().
        for (i in 0 until size) {
            array[i] = y0.a0_2(fovX, fovY, transform.a(i))
        }
        this.delegate = array as Any
    }

    /**
     * Loading and Failure both carry no data; only Success fills the product and group lists.
     */
    fun toProductListState(update: app.defaults.DataState): discover.ProductListState {
        if (update is app.defaults.Loading) {
            return discover.ProductListState(true, null, null, 30)
        }
        if (update is app.defaults.Failure) {
            return discover.ProductListState(false, null, null, 30)
        }
        if (update is app.defaults.Success) {
            val list = (update.data as app.product3.ProductCatalog).products
            val withRenderedAssets = ArrayList<app.product3.Product>()
            // Products without shades are dropped before mapping, so they never reach the list or
            // contribute a group key.
            for (item in list) {
                if (item.shades.isNotEmpty()) {
                    withRenderedAssets.add(item)
                }
            }
            val remoteData = ArrayList<app.product3.ProductItem>(withRenderedAssets.size)
            val iterator = withRenderedAssets.iterator()
            while (iterator.hasNext()) {
                remoteData.add((delegate as ProductUiMapper).map(iterator.next(), false, null))
            }
            val dataSet = ArrayList<String>(remoteData.size)
            val iterator2 = remoteData.iterator()
            while (iterator2.hasNext()) {
                dataSet.add(iterator2.next().groupKey)
            }
            val collection = gy.l_2.d0(dataSet)
            val distinctKeys = ArrayList<String>()
            for (key in collection) {
                if (!cz.l_2.v0(key)) {
                    distinctKeys.add(key)
                }
            }
            val createdErrors = ArrayList<app.product3.ProductGroup>(distinctKeys.size)
            val iterator3 = distinctKeys.iterator()
            while (iterator3.hasNext()) {
                createdErrors.add(app.product3.ProductGroup(iterator3.next(), gy.s_2.a))
            }
            return discover.ProductListState(false, remoteData, createdErrors, 24)
        }
        // Reached only when update is none of Loading, Failure or Success.
        throw NoWhenBranchMatchedException()
    }

    fun onSessionEvent(action: app.product3.SessionEvent) {
        val session = delegate as MakeupSession
        // Events are matched by ordinal, so reordering the SessionEvent constants changes which
        // action runs. Ordinals other than 2, 3 and 5 are ignored.
        when (action.ordinal) {
            2 -> session.resume()
            3 -> {
                // Any RuntimeException here, including a failed cast of the wrapper, is logged and
                // pause continues as a no-op.
                try {
                    val wrapper = session.engine
                    if (wrapper != null) {
                        (wrapper as DefaultMakeupEngineWrapper).engine.onPause()
                    }
                } catch (e: RuntimeException) {
                    app.preferences2.Logger2.warn("MakeupSession", "engine.onPause() threw - treating as a no-op: " + e.message)
                }
            }

            5 -> {
                val wrapper = session.engine
                if (wrapper != null) {
                    (wrapper as DefaultMakeupEngineWrapper).engine.close()
                }
                // Atomically moves the session state to CLOSED.
                val state = session.sessionState
                // Retries until no other writer changed the state between the read and the swap.
                do {
                    val current = state.value
                } while (!state.j(current, app.makeup.SessionState.CLOSED))
                // Fields are cleared only after the engine is closed and the state reads CLOSED.
                session.engine = null
                session.activeLook = null
                session.isRunning = false
                session.scope.cancel(null)
            }

            else -> {}
        }
    }

    /**
     * Always false, whichever constructor was used.
     */
    override fun a(): Boolean {
        return false
    }

    override fun b(loc: y0.p_2, transform: y0.p_2, fovX: y0.p_2): Long {
        return (delegate as xa.g_2).b(loc, transform, fovX)
    }

    override fun f(fovY: Long, loc: y0.p_2, transform: y0.p_2, fovX: y0.p_2): y0.p_2 {
        return (delegate as xa.g_2).f(fovY, loc, transform, fovX)
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(far: Int): y0.z_2 {
        // Requires the array delegate; far outside 0 until its size throws
        // ArrayIndexOutOfBoundsException.
        return (delegate as Array<y0.a0_2>)[far]
    }

    override fun l(loc: y0.p_2, transform: y0.p_2, fovX: y0.p_2): y0.p_2 {
        return (delegate as xa.g_2).l(loc, transform, fovX)
    }

    override fun v(fovY: Long, loc: y0.p_2, transform: y0.p_2, fovX: y0.p_2): y0.p_2 {
        return (delegate as xa.g_2).v(fovY, loc, transform, fovX)
    }
}
