/*
 * Packs one of several unrelated jobs into a Callable chosen by the int kind, with the single
 * payload cast to whatever that job needs. Kinds 0 to 2 each delegate to one helper or
 * constructor. Kind 3 reports whether the previous run ended in a crash, and kind 4 fetches
 * Crashlytics settings over HTTP. Any other kind hands out the next alarm manager id from the work
 * database. Kinds 3 and 4 first assert the kind of thread they run on, so the callable must be
 * executed on a matching thread.
 */
package com.selverel.mfemakeupkit.facetracking;

import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.talsarex.appstart.domain.MultiRoleHolder;
import com.selverel.mfecommon.utils.MFEImage;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;

import app.beauty.MakeupController;
import bridge.ConfigurationAction;
import callables.ConfigurationCallable;
import common.KeyLongPair;
import common.Query;
import app.common2.SharedStateHolder;

import configuration.ConfigurationSetConsumer;

import http.RequestBuilder;

import initialization.InitializeCallable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONObject;

import preferences.PushPreferenceKeys;

import transport.TransportContext;

import validation.AudioInstructionIssueValidator;

public final class MultiTaskCallable implements Callable {
    public final int kind;
    public final Object payload;

    public MultiTaskCallable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    // Runs the task selected by kind on the payload.
    @Override
    public final Object call() throws FileNotFoundException {
        int i = this.kind;
        Object target = this.payload;
        // Defaults to true, so kind 3 reports a crash whenever the marker file exists. Only the
        // no-marker path without crash data for the session sets it to false.
        boolean crashed = true;
        switch (i) {
            case 0:
                return FramebufferDirtyListener.processImage((MFEImage) target);
            case 1:
                return SdkConfigLoader.openFile((File) target);
            case 2:
                return new ConfigurationAction((JsReplyProxyBoundaryInterface) target);
            case 3:
                ConfigurationSetConsumer configurationSetConsumer = (ConfigurationSetConsumer) ((Query) target).configurationConsumer;
                configurationSetConsumer.getClass();
                // Asserts a background thread before the file checks below.
                InitializeCallable.assertBackgroundThread();
                MultiRoleHolder multiRoleHolder = configurationSetConsumer.crashMarker;
                Object markerName = multiRoleHolder.first;
                PushPreferenceKeys pushPreferenceKeys = (PushPreferenceKeys) multiRoleHolder.second;
                pushPreferenceKeys.getClass();
                // Two sources count as a crash: the marker file in the preference directory, or,
                // when it is absent, crash data recorded for the current session. A null session
                // id counts as no crash.
                if (new File(pushPreferenceKeys.directory, (String) markerName).exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    // The marker is consumed once it has been seen.
                    PushPreferenceKeys pushPreferenceKeys2 = (PushPreferenceKeys) multiRoleHolder.second;
                    String name = (String) multiRoleHolder.first;
                    pushPreferenceKeys2.getClass();
                    new File(pushPreferenceKeys2.directory, name).delete();
                } else {
                    String sessionId = configurationSetConsumer.currentSessionId();
                    if (sessionId == null || !configurationSetConsumer.crashDataSource.hasCrashData(sessionId)) {
                        crashed = false;
                    }
                }
                return Boolean.valueOf(crashed);
            case 4:
                JSONObject settings;
                TransportContext transportContext = (TransportContext) ((SharedStateHolder) target).transportContext;
                String url = ((AudioInstructionIssueValidator) transportContext.validator).url;
                ConfigurationCallable configurationCallable = (ConfigurationCallable) transportContext.configuration;
                // Asserts a thread where blocking is allowed, since execute() below performs the
                // network request synchronously.
                InitializeCallable.assertBlockingThread();
                try {
                    AudioInstructionIssueValidator audioInstructionIssueValidator = (AudioInstructionIssueValidator) transportContext.validator;
                    HashMap queryParams = AudioInstructionIssueValidator.buildQueryParams(configurationCallable);
                    RequestBuilder requestBuilder = new RequestBuilder();
                    requestBuilder.url = url;
                    requestBuilder.queryParams = queryParams;
                    requestBuilder.headers = new HashMap();
                    requestBuilder.header("User-Agent", "Crashlytics Android SDK/19.3.0");
                    requestBuilder.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                    // Adds headers derived from the configuration after the fixed User-Agent and
                    // developer token headers.
                    AudioInstructionIssueValidator.applyHeaders(requestBuilder, configurationCallable);
                    String message = "Requesting settings from " + url;
                    String tag = "FirebaseCrashlytics";
                    // Levels 3 and 2 are DEBUG and VERBOSE in android.util.Log, so the URL and the
                    // query params are only logged when the tag is enabled at those levels.
                    if (Log.isLoggable(tag, 3)) {
                        Log.d(tag, message, null);
                    }
                    String paramsMessage = "Settings query params were: " + queryParams;
                    if (Log.isLoggable(tag, 2)) {
                        Log.v(tag, paramsMessage, null);
                    }
                    settings = audioInstructionIssueValidator.parseResponse(requestBuilder.execute());
                } catch (IOException e) {
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                    settings = null;
                }
                return settings;
            default:
                WorkDatabase workDatabase = (WorkDatabase) ((MakeupController) target).delegate;
                // A missing key is treated as 0, so the first call returns 0 and stores 1.
                Long storedId = workDatabase.v().p("next_alarm_manager_id");
                i = 0;
                int currentId = storedId != null ? (int) storedId.longValue() : 0;
                // The next id wraps back to 0 after Integer.MAX_VALUE.
                if (currentId != Integer.MAX_VALUE) {
                    i = currentId + 1;
                }
                // Persists the following id before returning the current one. For example, a
                // stored 5 returns 5 and stores 6, and a stored Integer.MAX_VALUE returns that
                // value and stores 0.
                workDatabase.v().r(new KeyLongPair("next_alarm_manager_id", (long) i));
                return Integer.valueOf(currentId);
        }
    }
}
