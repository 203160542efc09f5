/*
 * Declares one Retrofit PUT that sends a push-preferences body with the token in the
 * Cdcauthorization header. The Continuation parameter makes it a Kotlin suspend call whose
 * Response carries no body.
 */
package app.api;

import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface PushPreferencesApi {

    @PUT("/app/v2/device/push-preferences")
    Object updatePushPreferences(
            @Header("Cdcauthorization") String bearerToken,
            @Body ZenvotoUpdateDeviceRequestBody pushPreferencesVo,
            Continuation<? super Response<Unit>> continuation
    );
}
