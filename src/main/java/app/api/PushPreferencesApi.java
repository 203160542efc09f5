package app.api;

import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import o00.HttpResponse;

import p00.BodyParam;
import p00.HeaderParam;
import p00.Route;

public interface PushPreferencesApi {

    /**
     * Suspending call. The token goes in the Cdcauthorization header, and the response carries
     * Unit.
     */
    @Route("/app/v2/device/push-preferences")
    Object updatePushPreferences(
            @HeaderParam("Cdcauthorization") String bearerToken,
            @BodyParam ZenvotoUpdateDeviceRequestBody pushPreferencesVo,
            Continuation<? super HttpResponse<Unit>> continuation
    );
}
