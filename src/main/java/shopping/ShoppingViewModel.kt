package shopping

import androidx.lifecycle.ViewModel
import app.navigation2.EventDispatcher

/** The shop screen's view model: its cart action reaches the web app through webBridge (ActionTask kind 21). */
class ShoppingViewModel(val webBridge: EventDispatcher) : ViewModel()
