// Stand-in for the Zenvoto SDK's error for a non-success response: status code, message and body.
package com.zenvoto.core.api

class ResponseErrorException(val statusCode: Int, val statusMessage: String?, val body: String?) :
    Exception("statusCode: $statusCode, statusMessage: $statusMessage, body: $body")
