package com.talsarex.appstart

/**
 * Where the start of the web app in the WebView stands. WebAppLoader moves it along: Idle, then
 * Started and LoadingWebApplication, then WebApplicationLoaded; Paused when the web app pauses,
 * app.events2.WithFailure when the start fails.
 */
abstract class WebAppStartupState

object Idle : WebAppStartupState()

object Started : WebAppStartupState()

object LoadingWebApplication : WebAppStartupState()

object WebApplicationLoaded : WebAppStartupState()

object Paused : WebAppStartupState()
