// Stand-in for the com.zenvoto SDK's Predict contact API (the SDK can't be had): the contact calls the app makes.
package com.zenvoto.predict;

import com.zenvoto.core.api.result.CompletionListener;

public interface PredictRestrictedApi {
    void setContact(Integer contactFieldId, String contactFieldValue, String openIdToken, CompletionListener completionListener);

    void clearPredictOnlyContact(CompletionListener completionListener);
}
