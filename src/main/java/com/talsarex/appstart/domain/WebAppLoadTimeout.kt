package com.talsarex.appstart.domain

/**
 * Recorded when the web app did not report back within the start timeout.
 */
class WebAppLoadTimeout : IllegalStateException("The web app did not finish loading in time")
