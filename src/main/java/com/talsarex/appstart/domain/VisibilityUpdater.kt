/*
 * Shows the loading view for any state, null included, except a Subject2 or OutageManager. The
 * error view shows only for ErrorState, the retry view for ErrorState or OutageManager.
 */
package com.talsarex.appstart.domain

import app.events2.Base
import events.ErrorState
import events.OutageManager
import app.events2.Subject2
import visibility.VisibilityController

class VisibilityUpdater(private val visController: VisibilityController) {
    fun applyState(p: Base?) = visController.run {
        loadingView.setVisible(p !is Subject2 && p != OutageManager)

        val isError = p is ErrorState
        errorView.setVisible(isError)

        retryView.setVisible(isError || p is OutageManager)
    }
}
