// Retrofit's Response as R8's merged OkHttp callback holds it (raw).
package rest

typealias RestResponse = retrofit2.Response<Any?>
