// Missing com.renvivel SDK client of the vendor's HD skin-analysis server (a server that can't be
// had). Stand-in: runSkinCareHD answers with no result URL, so the HD features stay pending;
// parseJSON reads a result file for real.
package com.renvivel.perfectlib.yceApiClient;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvivel.common.gson.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public final class YceApiClient {
    private YceApiClient() {}

    public static final class RunSkinCareHDResult {
        public final String resultURL;

        public RunSkinCareHDResult(String resultURL) {
            this.resultURL = resultURL;
        }
    }

    public static Single<RunSkinCareHDResult> runSkinCareHD(List<String> tasks, Bitmap image, List<PointF> featurePoints) {
        return Single.just(new RunSkinCareHDResult(null));
    }

    /** Told once an HD request ends: the server's response code, or a fail reason, error level and exception. */
    public interface RunSkinCareHDCompletion {
        void complete(String responseCode, String failReason, String errLevel, Exception throwable);
    }

    /** Hands a request's end to emitter: an error when one is given, else a result without a result URL. */
    @SuppressWarnings("unchecked")
    public static void h(SingleEmitter<?> emitter, String responseCode, String failReason, String errLevel, Exception throwable) {
        if (throwable != null || failReason != null) {
            emitter.onError(throwable != null ? throwable : new Exception(errLevel + ": " + failReason + " (" + responseCode + ")"));
        } else {
            ((SingleEmitter<RunSkinCareHDResult>) emitter).onSuccess(new RunSkinCareHDResult(null));
        }
    }

    /** The JSON object in the file at path, or null when it can't be read. */
    public static Map<String, Object> parseJSON(String path) {
        try (Reader reader = new FileReader(path)) {
            return GsonHelper.GSON.fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    // The HD server's upload and task-status flow (com.getcapacitor.TaskDispatcher kinds 3-6, which nothing creates): the types are only
    // passed on there, and the server can't be had, so each step refuses.
    public static final class FileGetReqUrlResponse {
        public static final class Result {
        }
    }

    public interface UploadHandler {
    }

    public interface ReqUrlsHandler {
    }

    public interface TaskStatusHandler {
    }

    public static final class Effect {
    }

    public static void i(YceApiClient client, String first, String second, String third) {
        throw new UnsupportedOperationException("HD server not available");
    }

    public static void g(YceApiClient client, FileGetReqUrlResponse.Result result, UploadHandler handler, byte[] data) {
        throw new UnsupportedOperationException("HD server not available: upload");
    }

    public static void c(YceApiClient client, ReqUrlsHandler handler, List<?> files, Effect effect) {
        throw new UnsupportedOperationException("HD server not available: upload URLs");
    }

    public static void k(YceApiClient client, TaskStatusHandler handler, String taskId, Effect effect) {
        throw new UnsupportedOperationException("HD server not available: task status");
    }

    // The HD server's auth and init steps (ClientTask, CompletionRouter, which nothing creates): the
    // server can't be had, so each step ends with an error or refuses.
    /** Told once an auth or init step ends; ex is null on success. */
    public interface CompletionHandler {
        void complete(Exception ex);
    }

    public interface RunSkinCareHDResultHandler {
    }

    public static void accessAuth(YceApiClient client, CompletionHandler handler) {
        handler.complete(new IOException("HD server not available: auth"));
    }

    public static void accessInitServer(YceApiClient client, CompletionHandler handler) {
        handler.complete(new IOException("HD server not available: init"));
    }

    public static void accessOnAuthFailed(YceApiClient client, RunSkinCareHDResultHandler handler, byte[] bytes, Effect effect, List<?> list, Exception ex) {
        throw new UnsupportedOperationException("HD server not available: auth", ex);
    }

    public static void accessOnAuthRetry(YceApiClient client, RunSkinCareHDResultHandler handler, byte[] bytes, Effect effect, List<?> list, Exception ex) {
        throw new UnsupportedOperationException("HD server not available: auth", ex);
    }

    public static void accessOnInitServer(YceApiClient client, RunSkinCareHDResultHandler handler, byte[] bytes, Effect effect, ArrayList<?> list, Exception ex) {
        throw new UnsupportedOperationException("HD server not available: init", ex);
    }
}
