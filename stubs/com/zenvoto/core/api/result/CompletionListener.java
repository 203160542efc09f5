// Stand-in for the com.zenvoto SDK's completion callback (the SDK is not served): told once a call ends, with its error or null.
package com.zenvoto.core.api.result;

public interface CompletionListener {
    void onCompleted(Throwable errorCause);
}
