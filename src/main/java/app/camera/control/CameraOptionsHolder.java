/*
 * Carries two unrelated kinds of state in one set of fields. In the camera role, built from a
 * CameraController and a TaskExecutor, FlagUpdateTask flips active, and OptionsUpdateTask sets
 * pendingUpdate and swaps the waiting completer. In the settings role, built from two strings or
 * copied from another holder, completer holds an i0_2 whose map gets default entries that
 * getMaxEventSize reads back.
 */
package app.camera.control;

import androidx.camera.core.a1_2;

import app.camera.executor.TaskExecutor;
import app.camera.impl.CameraController;

import com.forter.mobile.fortersdk.d_2;
import com.forter.mobile.fortersdk.i0_2;

import java.util.HashMap;

// Holder shared by the camera option control and the SDK configuration; each constructor fills the fields its way.
public final class CameraOptionsHolder {
   public Object target;
   public boolean active;
   public boolean pendingUpdate;
   /**
    * In the camera role this is the Completer of the request still waiting on the camera, or null.
    * In the settings role it is the i0_2, and the casts elsewhere depend on which constructor ran.
    */
   public Object completer;
   public final Object executor;
   public Object lock;
   public Object details;

   /**
    * Accepts only settings-role holders, because the String casts throw ClassCastException on a
    * camera-role one. The map is rebuilt as a new HashMap, so later puts on one holder never reach
    * the other.
    */
   public CameraOptionsHolder(CameraOptionsHolder other) {
      this.target = null;
      this.active = true;
      this.pendingUpdate = true;
      this.completer = new i0_2(0);
      this.target = (String)other.target;
      this.executor = (String)other.executor;
      this.lock = (String)other.lock;
      this.details = (String)other.details;
      this.active = other.active;
      this.pendingUpdate = other.pendingUpdate;
      i0_2 settings = (i0_2)other.completer;
      i0_2 copy = new i0_2();
      copy.a = new HashMap();
      HashMap values = settings.a;
      copy.a = new HashMap(values);
      this.completer = copy;
   }

   /**
    * With the default "16000" this returns 16000. A missing key gives -1, and a non-numeric value
    * makes Integer.valueOf throw NumberFormatException.
    */
   public long getMaxEventSize() {
      i0_2 settings = (i0_2)this.completer;
      d_2 key = d_2.MAX_EVENT_SIZE;
      String size = (String)settings.a.get(key);
      long maxSize;
      if (size != null) {
         maxSize = (long)Integer.valueOf(size);
      } else {
         maxSize = -1L;
      }

      return maxSize;
   }

   public CameraOptionsHolder(String primary, String secondary) {
      this.target = null;
      this.active = true;
      this.pendingUpdate = true;
      i0_2 settings = new i0_2(0);
      this.completer = settings;
      this.target = primary;
      this.executor = secondary;
      // Stays "UNKNOWN" only if getProperty throws; an unset property makes getProperty return
      // null, which leaves details null.
      String agent = "UNKNOWN";
      try {
         agent = System.getProperty("http.agent");
      } catch (Exception ignored) {
      }

      this.details = agent;
      settings.b(d_2.EXPLICIT_BUFFER_FLUSHING, false);
      settings.b(d_2.SHOULD_REGISTER_FOR_LOCATION_UPDATES, false);
      settings.b(d_2.CACHE_EVENTS, true);
      settings.b(d_2.REDUCE_BACKGROUND_NETWORKING, true);
      settings.b(d_2.COMPRESS_EVENTS, true);
      settings.b(d_2.GZIP_ENABLED, true);
      settings.b(d_2.FORCE_GET_REQUESTS, false);
      settings.a(d_2.NETWORK_SUBMIT_INTERVAL_SECONDS, 10);
      settings.a(d_2.EVENT_MAX_AGE_SECONDS, 86400);
      settings.a(d_2.EVENT_CACHE_FOR_SECONDS, 3600);
      settings.a(d_2.BUFFER_MAX_EVENTS, 1000);
      settings.a(d_2.NETWORK_MAX_RETRIES, 3);
      settings.a(d_2.NETWORK_EXECUTOR_THREAD_POOL_SIZE, 2);
      settings.a(d_2.NETWORK_INITIAL_SOCKET_TIMEOUT, 5000);
      settings.a(d_2.LOCATION_REFRESH_RATIO_METERS, 100);
      settings.a(d_2.LOCATION_REFRESH_RATIO_SECONDS, 300);
      settings.a(d_2.LOG_LEVEL, 0);
      settings.a.put(d_2.MAX_EVENT_SIZE, "16000");
      settings.a.put(d_2.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER, "1.0");
      settings.a.put(d_2.BASE_API_URL, "");
      d_2 errorReportingKey = d_2.ERROR_REPORTING_API_URL;
      settings.a.put(errorReportingKey, "");
   }

   /**
    * Starts inactive with no completer, so OptionsUpdateTask only marks options pending until a
    * FlagUpdateTask of type 0 turns active on.
    */
   public CameraOptionsHolder(CameraController control, TaskExecutor executor) {
      this.active = false;
      this.pendingUpdate = false;
      this.lock = new Object();
      this.details = new a1_2(2);
      this.target = control;
      this.executor = executor;
   }
}
