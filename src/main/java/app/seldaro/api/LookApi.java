/*
 * Retrofit call for the look of the month, tagged with sdkVersion as a query parameter, returning
 * the full Response.
 */
package app.seldaro.api;

import com.talsarex.beauty_mirror.data.api.model.LookResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LookApi {
    @GET(value = "seldaro/lookOfTheMonth")
    Object fetchLookOfTheMonth(@Query(value = "sdkVersion") String sdkVersion, Continuation<? super Response<LookResponse>> continuation);
}
