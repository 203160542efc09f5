// Stand-in for the Zenvoto SDK's request completion callback.
package com.zenvoto.core

import response.ResponseModel

interface CoreCompletionHandler {
    fun onSuccess(id: String, responseModel: ResponseModel)

    fun onError(id: String, responseModel: ResponseModel)

    fun onError(id: String, cause: Exception)
}
