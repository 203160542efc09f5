/*
 * Retrofit service fetching colors of one category; the category is substituted into the URL path
 * and sdkVersion sent as a query parameter.
 */
package app.seldaro.api;

import com.talsarex.beauty_mirror.data.api.model.CategoryColorsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CategoryColorsApi {
    @GET(value = "seldaro/categories/{category}/colors")
    Object fetchCategoryColors(@Path(value = "category") String category, @Query(value = "sdkVersion") String sdkVersion, Continuation<? super Response<CategoryColorsResponse>> continuation);
}
