/*
 * Retrofit service for the category list; the suspend form returns the whole HTTP Response
 * wrapping a list of CategoryResponse.
 */
package app.seldaro.api;

import com.talsarex.beauty_mirror.data.api.model.CategoryResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryApi {
    @GET(value = "seldaro/categories")
    Object fetchCategories(@Query(value = "sdkVersion") String sdkVersion, Continuation<? super Response<List<CategoryResponse>>> continuation);
}
