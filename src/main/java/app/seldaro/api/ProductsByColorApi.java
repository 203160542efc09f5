/*
 * Retrofit call for products of one category and color; both fill path segments, while
 * filterFinish and sdkVersion go into the query string, and the suspend result is the full
 * Response.
 */
package app.seldaro.api;

import com.talsarex.beauty_mirror.data.api.model.ProductsByColorResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductsByColorApi {
    @GET(value = "seldaro/categories/{category}/colors/{color}")
    Object fetchProductsByColor(@Path(value = "category") String category, @Path(value = "color") String color, @Query(value = "filterFinish") String filterFinish, @Query(value = "sdkVersion") String sdkVersion, Continuation<? super Response<ProductsByColorResponse>> continuation);
}
