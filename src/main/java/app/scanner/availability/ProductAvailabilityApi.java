package app.scanner.availability;

import com.talsarex.scanner.data.DetailPage;

import app.network.ApiResponse;

import app.api.HttpGet;
import app.api.PathParam;
import app.api.QueryParam;

import app.continuation.Continuation;

public interface ProductAvailabilityApi {
    /**
     * ean fills the path segment and isUserInStore is sent as a query parameter. The result
     * arrives through completion.
     */
    @HttpGet("product-availability/{ean}")
    Object getProductAvailability(@PathParam("ean") String ean, @QueryParam("isUserInStore") boolean isUserInStore, Continuation<? super ApiResponse<DetailPage>> completion);
}
