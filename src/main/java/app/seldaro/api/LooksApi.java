/*
 * Retrofit call listing looks; sdkVersion goes in the query string and the full Response is
 * returned.
 */
package app.seldaro.api;

import com.talsarex.beauty_mirror.data.api.model.LooksResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LooksApi {
    @GET(value = "seldaro/looks")
    Object fetchLooks(@Query(value = "sdkVersion") String sdkVersion, Continuation<? super Response<LooksResponse>> continuation);
}
