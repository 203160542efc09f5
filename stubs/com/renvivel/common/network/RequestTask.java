// Missing com.renvivel SDK class: one HTTP request run on the SDK's network executor. It asks its
// provider for the request when it runs, sends it with HttpURLConnection and converts the body.
package com.renvivel.common.network;

import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Unchecked;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import network.ConnectionHelper;

public final class RequestTask<Result> extends NetworkTask<RequestTask.Response<Result>> {
    private static final int TIMEOUT_MS = 15000;

    private final HttpRequestProvider requestProvider;
    private final ResponseConverter<Result> converter;
    private final Map<String, String> requestProperties;

    private RequestTask(Builder<Result> builder) {
        super(NetworkTaskManager.TaskPriority.NORMAL);
        this.requestProvider = builder.requestProvider;
        this.converter = builder.converter;
        this.requestProperties = new LinkedHashMap<>(builder.requestProperties);
    }

    /**
     * Query parameters go in the URL; binary parts, if any, are posted as multipart/form-data.
     * Codes of 400 and above come back without a result, and the caller decides what they mean.
     */
    @Override
    public Response<Result> compute() {
        final HttpRequest request = requestProvider.get();
        HttpURLConnection con = null;
        try {
            final URLConnection connection = new URL(request.getRequestURL()).openConnection();
            ConnectionHelper.onConnectionOpened(connection);
            con = (HttpURLConnection) connection;
            con.setConnectTimeout(TIMEOUT_MS);
            con.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                con.setRequestProperty(property.getKey(), property.getValue());
            }
            if (request.hasBinaryParams()) {
                final String boundary = "----" + Long.toHexString(System.nanoTime());
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", HttpRequest.MULTIPART_FORM_DATA + "; boundary=" + boundary);
                request.outputBinaryParametersInMultipart(con.getOutputStream(), boundary);
            }
            checkState();
            final int responseCode = con.getResponseCode();
            Result result = null;
            if (responseCode < 400) {
                try (InputStream in = con.getInputStream()) {
                    result = converter.convert(new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8));
                }
            }
            return new Response<>(responseCode, result);
        } catch (IOException e) {
            throw Unchecked.of(e);
        } finally {
            if (con != null) {
                ConnectionHelper.onConnectionClosing(con);
                con.disconnect();
            }
        }
    }

    public static final class Builder<Result> {
        private final HttpRequestProvider requestProvider;
        private final ResponseConverter<Result> converter;
        private final Map<String, String> requestProperties = new LinkedHashMap<>();

        public Builder(HttpRequestProvider requestProvider, ResponseConverter<Result> converter) {
            this.requestProvider = Objects.requireNonNull(requestProvider, "requestProvider can't be null");
            this.converter = Objects.requireNonNull(converter, "converter can't be null");
        }

        public Builder<Result> addRequestProperty(String key, String value) {
            requestProperties.put(key, value);
            return this;
        }

        public RequestTask<Result> build() {
            return new RequestTask<>(this);
        }
    }

    public static final class Response<Result> {
        private final int responseCode;
        private final Result result;

        Response(int responseCode, Result result) {
            this.responseCode = responseCode;
            this.result = result;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public Result getResult() {
            return result;
        }
    }
}
