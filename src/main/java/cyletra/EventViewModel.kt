/*
 * ViewModel holding an optional ResultHandler and a required EventDispatcher, imported as
 * SkinCareTaskAction.
 */
package cyletra

import androidx.lifecycle.ViewModel
import app.common2.ResultHandler
import app.navigation2.EventDispatcher as SkinCareTaskAction

class EventViewModel(
    val source: ResultHandler?,
    val eventDispatcher: SkinCareTaskAction,
) : ViewModel()
