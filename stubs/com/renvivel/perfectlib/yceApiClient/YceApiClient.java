// Missing com.renvivel SDK client of the vendor's HD skin-analysis server (a server that can't be
// had). Stand-in: runSkinCareHD answers with no result URL, so the HD features stay pending;
// parseJSON reads a result file for real.
package com.renvivel.perfectlib.yceApiClient;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.renvivel.common.gson.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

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

    /** The JSON object in the file at path, or null when it can't be read. */
    public static Map<String, Object> parseJSON(String path) {
        try (Reader reader = new FileReader(path)) {
            return GsonHelper.GSON.fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
