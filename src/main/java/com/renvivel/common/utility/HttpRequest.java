/*
 * Builds a web request from a URL and extra parameters, then renders it as a query string, an
 * encoded form body or multipart parts. The constructor splits the URL into a base and decoded
 * key/value pairs and records the host. addPara either appends to the text parameter list or adds
 * a binary part. The getters render text parameters as raw, encoded or a full URL, and
 * outputBinaryParametersInMultipart writes the binary parts to a stream.
 */
package com.renvivel.common.utility;

import android.text.TextUtils;
import android.util.Pair;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A data structure for building WebAPI request/post. It has 2 forms:
 * <ol>
 * <li>Parameters declared in URL as query string</li>
 * <li>Parameters that are encoded in POST body in multi-part format</li>
 * </ol>
 */
public final class HttpRequest {

    public static class BinaryPart {
        /**
         * The raw bytes are written unchanged as the part body.
         */
        final byte[] data;
        final String type;
        final String fileName;

        /**
         * @param type
         *            - Optional, your own declared file type
         * @param fileName
         *            - Optional, name of file
         */
        public BinaryPart(byte[] data, String type, String fileName) {
            this.data = data;
            this.type = type;
            this.fileName = fileName;
        }
    }

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";

    private String baseUrl = "";
    private String domain = "";
    private String contentType = "";
    /**
     * Keeps insertion order and allows duplicate keys. Each entry becomes one "key=value" in every
     * rendering.
     */
    private final List<Pair<String, String>> params = new ArrayList<>();
    /**
     * These parts are written only by outputBinaryParametersInMultipart and never appear in the
     * query string.
     */
    private final List<Pair<String, BinaryPart>> binaryParams = new ArrayList<>();
    private static final String TAG = "HttpRequest";

    public HttpRequest(String uri) {
        try {
            // An empty URI leaves baseUrl, domain and contentType as "" and adds no parameters.
            if (uri.isEmpty()) return;
            String[] mainArray = uri.split("\\?");
            if (mainArray.length == 0) return;
            // Only the text before the first '?' is the base, and only the segment after it is
            // parsed for parameters.
            baseUrl = mainArray[0];

            if (mainArray.length > 1) {  // Means has param(s)
                for (String param : mainArray[1].split("&")) {
                    // A value that itself contains '=' splits into more than two pieces, so it
                    // stays "" and the pair is dropped.
                    String[] pair = param.split("=");
                    String key = pair[0];
                    String value = "";
                    if (pair.length == 2) {
                        value = pair[1];
                        try {
                            value = URLDecoder.decode(value, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            Log.e("URLCodec", "decode", e);
                        }
                    }
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                        params.add(new Pair<>(key, value));
                }
            }
            // A base without a scheme, such as when the URI starts with '?', makes new URL throw.
            // That is rethrown unchecked through Unchecked.of.
            domain = new URL(mainArray[0]).getHost();
        } catch (Exception e) {
            throw Unchecked.of(e);
        }
    }

    public final <T> void addPara(String key, T value) {
        if (TextUtils.isEmpty(key) || value == null) return;
        // Any non-null value is stored as its toString, so addPara("n", 3) adds "n=3".
        params.add(new Pair<>(key, value.toString()));
    }

    public final String getBaseURL() {
        return baseUrl;
    }

    public final String getContentType() {
        return contentType;
    }

    public final String getDomain() {
        return domain;
    }

    /**
     * Keys and values are form-encoded as UTF-8, and '+' is turned into "%20". (q,"a b") with
     * (n,"1") gives "q=a%20b&n=1".
     */
    public final String getEncodedParameters() {
        if (!hasParams()) return "";
        StringBuilder sb = new StringBuilder();
        boolean firstParam = true;
        for (Pair<String, String> kv : params) {
            String key = kv.first;
            String value = kv.second;
            if (key.isEmpty()) continue;
            if (firstParam) {
                firstParam = false;
            } else {
                sb.append("&");
            }
            try {
                sb.append(URLEncoder.encode(key, "UTF-8").replaceAll("\\+", "%20"));
                sb.append("=");
                sb.append(URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20"));
            } catch (Throwable e) {
                throw Unchecked.of(e);
            }
        }
        return sb.toString();
    }

    /**
     * Renders the same pairs as getEncodedParameters but with no encoding at all.
     */
    public final String getParameters() {
        if (!hasParams()) return "";
        StringBuilder sb = new StringBuilder();
        boolean firstParam = true;
        for (Pair<String, String> kv : params) {
            String key = kv.first;
            String value = kv.second;
            if (key.isEmpty()) continue;
            if (firstParam) {
                firstParam = false;
            } else {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }
        return sb.toString();
    }

    public final String getRequestURL() {
        StringBuilder sb = new StringBuilder();
        if (baseUrl != null && !baseUrl.isEmpty())
            sb.append(baseUrl);
        if (hasParams()) {  // Append parameters as query string
            boolean firstParam = false;
            for (Pair<String, String> kv : params) {
                String key = kv.first;
                String value = kv.second;
                if (key.isEmpty()) continue;
                // firstParam becomes true once the '?' is written, so each later pair is joined
                // with '&'.
                if (!firstParam) {
                    sb.append("?");
                    firstParam = true;
                } else {
                    sb.append("&");
                }
                try {
                    value = URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, the raw value is used.
                    Log.e(TAG, "getRequestURL can't encode parameters", e);
                }
                sb.append(key);
                sb.append("=");
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public final boolean hasBinaryParams() {
        return !MoreCollections.isEmpty(binaryParams);
    }

    public final boolean hasParam(String key) {
        // A null key throws NullPointerException rather than returning false.
        key = Objects.requireNonNull(key, "key can't be null");
        for (Pair<String, String> kv : params) {
            if (key.equals(kv.first)) return true;
        }
        return false;
    }

    public final boolean hasParams() {
        return !MoreCollections.isEmpty(params);
    }

    /**
     * Each part is written as the boundary line, a Content-Disposition header with an optional
     * filename, an optional Content-Type, a blank line, the bytes and a CRLF. The parts are
     * followed by "--boundary--".
     */
    public final void outputBinaryParametersInMultipart(OutputStream os, String boundary) {
        if (!hasBinaryParams()) return;
        final PrintWriter writer = new PrintWriter(os);
        for (Pair<String, BinaryPart> kv : binaryParams) {
            String key = kv.first;
            BinaryPart data = kv.second;
            try {
                writer.append("--").append(boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"").append(key).append("\"");

                if (!TextUtils.isEmpty(data.fileName)) {
                    writer.append("; filename=\"").append(data.fileName).append("\"");
                }

                writer.append("\r\n");

                if (!TextUtils.isEmpty(data.type)) {
                    writer.append("Content-Type: ").append(data.type).append("\r\n");
                }

                // The writer is flushed before os.write so the buffered headers reach the stream
                // ahead of the raw bytes.
                writer.append("\r\n").flush();
                os.write(data.data);
                os.write("\r\n".getBytes());
                os.flush();
            } catch (Exception e) {
                throw Unchecked.of(e);
            }
        }
        writer.append("--").append(boundary).append("--").append("\r\n").flush();
        // Closing the PrintWriter also closes the given OutputStream.
        writer.close();
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * A text value becomes a binary part with no filename. Its type has "; charset=utf-8"
     * appended, so "text/plain" becomes "text/plain; charset=utf-8".
     */
    public final void addPara(String key, String value, String contentType) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
        binaryParams.add(new Pair<>(key,
            new BinaryPart(value.getBytes(StandardCharsets.UTF_8), contentType + "; charset=utf-8", null)));
    }

    /**
     * @param type
     *            - Optional, your own declared file type
     * @param fileName
     *            - Optional, name of file
     */
    public final void addPara(String key, byte[] value, String type, String fileName) {
        // An empty key or a null array is ignored. type and fileName may be empty, and then their
        // headers are left out.
        if (TextUtils.isEmpty(key) || value == null) return;
        binaryParams.add(new Pair<>(key, new BinaryPart(value, type, fileName)));
    }
}
