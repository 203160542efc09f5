// Names the decompiled code gives Retrofit's Call / Response / Callback and the future and continuation its adapters complete.
package http

typealias HttpCall = retrofit2.Call<Any?>
typealias HttpResponse = retrofit2.Response<Any?>
typealias ResponseCallback = retrofit2.Callback<Any?>
typealias ResponseFuture = java.util.concurrent.CompletableFuture<Any?>
