package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task;

import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the common response format of the server
 */
public class BaseResponse {
    protected final String mContent;
    protected final JSONObject mJsonObject;
    protected final NetworkManager.ResponseStatus mStatus;

    /**
     * Empty response with no content or JSON, and a status that defaults to OK.
     */
    public BaseResponse() {
        mContent = null;
        mJsonObject = null;
        mStatus = NetworkManager.ResponseStatus.OK;
    }

    /**
     * Throws JSONException if the content is not a JSON object or has no "status". The status is
     * upper-cased with Locale.US, so "ok" maps to OK on any device locale. An unknown value makes
     * valueOf throw IllegalArgumentException.
     */
    public BaseResponse(String content) throws JSONException {
        mContent = content;
        mJsonObject = new JSONObject(mContent);
        final String status = mJsonObject.getString("status");
        mStatus = (status == null) ?
                NetworkManager.ResponseStatus.ERROR :
                NetworkManager.ResponseStatus.valueOf(status.toUpperCase(Locale.US));
    }

    /**
     * Get the response content.
     *
     * @return The JSON formatted string.
     */
    public String getContent() {
        return mContent;
    }

    /**
     * Returns the parsed JSON object of the response.
     *
     * @return This JSONObject
     */
    public JSONObject getJSONObject() {
        return mJsonObject;
    }

    /**
     * Get the status.
     *
     * @return The status.
     */
    public NetworkManager.ResponseStatus getStatus() {
        return mStatus;
    }
}
