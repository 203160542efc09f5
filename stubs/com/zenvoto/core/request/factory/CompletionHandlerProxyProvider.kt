// Stand-in for the Zenvoto SDK's factory of completion handler proxies.
package com.zenvoto.core.request.factory

import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.worker.Worker

interface CompletionHandlerProxyProvider {
    fun provideProxy(worker: Worker?, completionHandler: CoreCompletionHandler?): CoreCompletionHandler
}
