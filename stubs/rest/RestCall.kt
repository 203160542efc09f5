// Stand-in for Retrofit's package-private OkHttpCall: a Call that also turns a raw OkHttp response into a Retrofit one.
package rest

interface RestCall : retrofit2.Call<Any?> {
    fun parseResponse(rawResponse: okhttp3.Response): retrofit2.Response<Any?>
}
