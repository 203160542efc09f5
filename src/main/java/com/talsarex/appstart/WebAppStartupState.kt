package com.talsarex.appstart

/**
 * Where the start of the web app in the WebView stands. WebAppLoader moves it along: Idle, then
 * Started and LoadingWebApplication, then WebApplicationLoaded; Paused when the web app pauses,
 * app.events2.WithFailure when the start fails. Its root is app.events2.Base, the type MainActivity's
 * startup-state observer (ActionDispatcher kind 1) reads.
 */
abstract class WebAppStartupState : app.events2.Base()

object Idle : WebAppStartupState()

object Started : WebAppStartupState()

object LoadingWebApplication : WebAppStartupState()

object WebApplicationLoaded : WebAppStartupState()

object Paused : WebAppStartupState()
