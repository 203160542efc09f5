/*
 * Calls PerfectLib.init with only an assets model path and records which of its two callbacks
 * fires. It then drives the main looper until one callback fires or twenty seconds pass. The test
 * expects onFailure, and expects the root cause's message to name the missing
 * perfectlib/config.json.
 */
package com.renvivel.perfectlib

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The skin SDK's licence check: without its configuration file (the app ships none), init fails and no feature is given. */
@RunWith(RobolectricTestRunner::class)
class PerfectLibLicenceTest {

    @Test
    fun initWithoutConfigurationFileFails() {
        var failure: Throwable? = null
        var initialized = false
        val configuration = Configuration.builder().setModelPath(PerfectLib.ModelPath.assets("model")).build()
        PerfectLib.init(ApplicationProvider.getApplicationContext<Context>(), configuration, object : PerfectLib.InitialCallback {
            override fun onInitialized(availableFunctionality: MutableSet<Functionality>?, preloadError: MutableMap<String, Throwable>?) {
                initialized = true
            }

            override fun onFailure(cause: Throwable?, preloadError: MutableMap<String, Throwable>?) {
                failure = cause
            }
        })
        // Each pass idles the main looper for 100 ms and sleeps 20 ms, so callbacks posted to the
        // main looper or from background threads get a chance to run. The loop ends at the first
        // callback or at the deadline.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20)
        while (failure == null && !initialized && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertEquals(false, initialized)
        assertNotNull(failure)
        var cause: Throwable? = failure
        // Walks the cause chain to its innermost throwable, whose message is the path of the
        // missing file.
        while (cause?.cause != null) cause = cause.cause
        assertEquals("perfectlib/config.json", cause?.message)
    }
}
