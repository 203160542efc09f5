// Stand-in for the Forter SDK's request callback: told a request's response or error.
package com.forter.mobile.fortersdk;

public interface k {
    void a(s_2 request, Object responseOrError);
}
