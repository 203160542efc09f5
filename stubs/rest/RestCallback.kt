// Retrofit's Callback as R8's merged OkHttp callback holds it (raw).
package rest

typealias RestCallback = retrofit2.Callback<Any?>
