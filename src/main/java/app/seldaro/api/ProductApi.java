/*
 * Retrofit call for one product: id fills the {id} path segment, sdkVersion is a query parameter,
 * and the full Response is returned.
 */
package app.seldaro.api;

import com.talsarex.beauty_mirror.data.api.model.ProductResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductApi {
    @GET(value = "seldaro/products/{id}")
    Object fetchProduct(@Path(value = "id") String id, @Query(value = "sdkVersion") String sdkVersion, Continuation<? super Response<ProductResponse>> continuation);
}
