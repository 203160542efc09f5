/*
 * Checks the main screen's start-up states through a simulated web app. The splash container
 * covers an invisible web view until the web reports that it is ready. A start error reported by
 * the web puts the loader into a failure state, and its dialog offers a reload. A route update
 * followed by route-ready writes a load-time beacon into the monitoring agent's log file.
 */
package com.talsarex.main.ui

import android.view.View
import app.events2.WithFailure
import app.splash.SplashBinding
import com.talsarex.appstart.WebApplicationLoaded
import com.talsarex.main.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.click
import run.settle
import run.texts

/** The main screen as its binding and the web app's start show it: splash, web view and tab bar, the start error, route timing. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun theSplashGivesWayToTheWebViewAndTabBarOnceTheWebAppIsReady() {
        val web = WebApp()
        val binding = web.main.binding as SplashBinding
        assertEquals(View.VISIBLE, binding.containerBinding.root.visibility)
        // INVISIBLE, unlike GONE, keeps the web view in the layout while it is hidden behind the
        // splash.
        assertEquals(View.INVISIBLE, binding.webview.visibility)
        assertTrue(web.call("WebStartupPlugin", "onAppReady")!!.resolved)
        settle()
        assertTrue(web.main.errorDialog.webAppLoader.startupState.value is WebApplicationLoaded)
        assertEquals(View.GONE, binding.containerBinding.root.visibility)
        assertEquals(View.VISIBLE, binding.webview.visibility)
        assertEquals(1f, binding.bottomNavigation.alpha)
    }

    @Test
    fun aStartErrorShowsTheErrorScreenAndReloadLoadsAgain() {
        val web = WebApp()
        val dialogView = web.main.binding.composeDialogRoot
        assertTrue(web.call("WebStartupPlugin", "showError", """{"errorMessage":"chunk failed","errorType":"load"}""")!!.resolved)
        settle()
        val loader = web.main.errorDialog.webAppLoader
        assertTrue(loader.startupState.value is WithFailure)
        // The button is looked up by the app's own reload string, so the check follows whatever
        // text the current locale gives it.
        val reload = web.main.getString(R.string.reload)
        assertTrue(texts(dialogView).contains(reload))
        click(dialogView, reload)
        assertFalse(loader.startupState.value is WithFailure)
        assertFalse(texts(dialogView).contains(reload))
    }

    @Test
    fun aRouteStartAndReadyLogItsLoadTime() {
        val web = WebApp()
        // The monitoring agent starts once a JVM: its beacons go to the files of the application it started with.
        val beacons = File(agent.Agent.apiContext!!.application.filesDir, "evtetra/beacons.log")
        // Lines already in the file, which earlier tests in the same JVM may have written, are
        // counted so that only new ones are checked; a missing file counts as 0.
        val before = beacons.takeIf { it.exists() }?.readLines().orEmpty().size
        assertTrue(web.call("RoutesPlugin", "updateRoute", """{"route":"cart","location":{"pathname":"/de/checkout"}}""")!!.resolved)
        assertTrue(web.call("RoutesPlugin", "onRouteReady")!!.resolved)
        settle()
        val logged = beacons.readLines().drop(before)
        // The logged lines are the failure message, so a failing run shows what was actually
        // written.
        assertTrue(logged.toString(), logged.any { "ROUTE_LOAD" in it && "checkout" in it })
    }
}
