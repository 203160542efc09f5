// Stand-in for the com.zenvoto SDK's Mobile Engage API (the SDK can't be had): the contact calls the app makes.
package com.zenvoto.mobileengage;

import com.zenvoto.core.api.result.CompletionListener;

public interface MobileEngageApi {
    void setContact(Integer contactFieldId, String contactFieldValue, CompletionListener completionListener);

    void clearContact(CompletionListener completionListener);
}
