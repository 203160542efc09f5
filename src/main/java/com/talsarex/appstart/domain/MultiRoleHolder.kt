package com.talsarex.appstart.domain

import kotlinx.coroutines.CoroutineScope

/**
 * The launcher's system WebView check: the Crashlytics log use case ([first]) that records a
 * missing WebView, and the app scope the check runs in.
 */
class MultiRoleHolder(@JvmField val first: Any?, val scope: CoroutineScope)
