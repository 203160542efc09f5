/*
 * Declares a Retrofit GET endpoint in suspend-function form that fetches availability for one EAN,
 * sending the EAN in the path and the in-store flag as a query parameter.
 */
package app.scanner.availability;

import com.talsarex.scanner.data.DetailPage;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface ProductAvailabilityApi {
    @GET("product-availability/{ean}")
    Object getProductAvailability(@Path("ean") String ean, @Query("isUserInStore") boolean isUserInStore, Continuation<? super Response<DetailPage>> completion);
}
