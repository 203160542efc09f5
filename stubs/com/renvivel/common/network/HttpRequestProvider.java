// Missing com.renvivel SDK interface: makes the HttpRequest of a RequestTask when the task runs.
package com.renvivel.common.network;

import com.renvivel.common.utility.HttpRequest;

public interface HttpRequestProvider {
    HttpRequest get();
}
