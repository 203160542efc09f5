// Missing com.renvivel SDK class: the UMA analytics hub. Only what the uma trackers, helpers, the
// device id provider and the request signer call is here: the debug switch, the app context (the
// SDK's, from PfCommons) and the log front, which writes through the uma Logger2 sink to the
// Android log. No tracker is set up and nothing is sent.
package com.renvivel.uma;

import android.content.Context;
import android.util.Log;

import com.renvivel.common.PfCommons;

public final class UmaCore {
    public static final boolean DEBUG = false;

    private UmaCore() {
    }

    public static Context getContext() {
        return PfCommons.getApplicationContext();
    }

    public static final class UmaLog {
        private UmaLog() {
        }

        public static void log(String tag, String msg, Throwable t) {
            Logger2.ANDROID_LOGGER.println(Log.DEBUG, tag, msg + '\n' + Log.getStackTraceString(t));
        }

        public static void warn(String tag, String msg, Throwable t) {
            Logger2.ANDROID_LOGGER.println(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(t));
        }
    }
}
