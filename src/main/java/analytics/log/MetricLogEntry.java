package analytics.log;

import pushsdkinternal.PushDependencyContainer;

import app.dispatch.ComponentAccessor;

import com.zenvoto.core.util.log.entry.LogEntry;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import request.RequestModel;

import response.ResponseModel;

/**
 * One log entry class covers five metric kinds, chosen by which constructor runs. Each constructor
 * sets type and fills data. getTopic maps type to a topic: 0 app event, 1 in-app metrics, 2
 * request, 3 status, 4 offline queue size. Types 0 to 3 build data with mutableMapOf so keys can
 * be added after the initial pairs, while type 4 uses a read-only mapOf.
 */
public final class MetricLogEntry implements LogEntry {
   @Override
   public final Map getData() {
      // Cases 0 to 3 cast to LinkedHashMap, which mutableMapOf produces. Type 4 holds a read-only
      // map and is returned uncast.
      switch (type) {
         case 0: {
            return (LinkedHashMap) data;
         }
         case 1: {
            return (LinkedHashMap) data;
         }
         case 2: {
            return (LinkedHashMap) data;
         }
         case 3: {
            return (LinkedHashMap) data;
         }
         default: {
            return data;
         }
      }
   }

   @Override
   public final String getTopic() {
      switch (type) {
         case 0: {
            return "log_app_event";
         }
         case 1: {
            return "log_inapp_metrics";
         }
         case 2: {
            return "log_request";
         }
         case 3: {
            return "log_status";
         }
         // Type 4, set only by the int constructor, reaches this default branch.
         default: {
            return "log_offline_queue_size";
         }
      }
   }

   /**
    * Type 0: eventAttributes is added only when it is non-null and non-empty, so an empty map and
    * null give the same entry.
    */
   public MetricLogEntry(final String eventName, final Map eventAttributes) {
      type = 0;
      data = MapsKt.mutableMapOf(new Pair("eventName", eventName));
      if (eventAttributes != null && !eventAttributes.isEmpty()) {
         data.put("eventAttributes", eventAttributes);
      }
   }

   /**
    * Type 1: the loading duration is derived, e.g. start 1000 and end 1250 give
    * loadingTimeDuration 250. The on-screen duration is copied from OnScreenTime, not computed.
    */
   public MetricLogEntry(final LoadingTime loadingTime, final OnScreenTime onScreenTime
  , final String campaignId, final String customRequestId) {
      type = 1;
      final Pair [] array = new Pair[7];
      final Long loadingTimeStart = loadingTime.startTime;
      array[0] = new Pair("loadingTimeStart", loadingTimeStart);
      final Long loadingTimeEnd = loadingTime.endTime;
      array[1] = new Pair("loadingTimeEnd", loadingTimeEnd);
      final Long loadingTimeDuration = loadingTimeEnd - loadingTimeStart;
      array[2] = new Pair("loadingTimeDuration", loadingTimeDuration);
      final Long onScreenTimeStart = onScreenTime.startTime;
      array[3] = new Pair("onScreenTimeStart", onScreenTimeStart);
      final Long onScreenTimeEnd = onScreenTime.endTime;
      array[4] = new Pair("onScreenTimeEnd", onScreenTimeEnd);
      final Long onScreenTimeDuration = onScreenTime.duration;
      array[5] = new Pair("onScreenTimeDuration", onScreenTimeDuration);
      array[6] = new Pair("campaignId", campaignId);
      data = MapsKt.mutableMapOf(array);
      // With no customRequestId, requestId comes from gm.a_2.a() and source is push. A supplied id
      // is kept as requestId and source becomes customEvent.
      if (customRequestId == null) {
         ((PushDependencyContainer) ComponentAccessor.getComponent()).getUuidProvider().getClass();
         data.put("requestId", gm.a_2.a());
         data.put("source", "push");
      } else {
         data.put("requestId", customRequestId);
         data.put("source", "customEvent");
      }
   }

   /**
    * Type 2: the timeline splits at inDbEnd, which is both the end of the database phase and
    * networkingStart. E.g. request timestamp 100, inDbEnd 180 and response timestamp 300 give
    * inDbDuration 80 and networkingDuration 120.
    */
   public MetricLogEntry(final ResponseModel eventResult, final long inDbEnd
  , final RequestModel resultDbInfo) {
      type = 2;
      final Pair [] array = new Pair[9];
      final RequestModel requestModel = eventResult.getRequestModel();
      final Long inDbStart = requestModel.getTimestamp();
      final Long inDbDuration = inDbEnd - inDbStart;
      final Long networkingEnd = eventResult.getTimestamp();
      final Long networkingDuration = networkingEnd - inDbEnd;
      final String requestId = requestModel.getId();
      array[0] = new Pair("requestId", requestId);
      final URL url = requestModel.getUrl();
      array[1] = new Pair("url", url);
      final Integer statusCode = eventResult.getStatusCode();
      array[2] = new Pair("statusCode", statusCode);
      array[3] = new Pair("inDbStart", inDbStart);
      array[4] = new Pair("inDbEnd", inDbEnd);
      array[5] = new Pair("inDbDuration", inDbDuration);
      array[6] = new Pair("networkingStart", inDbEnd);
      array[7] = new Pair("networkingEnd", networkingEnd);
      array[8] = new Pair("networkingDuration", networkingDuration);
      data = MapsKt.mutableMapOf(array);
      // Header and payload are added only when the third argument is non-null. Headers go through
      // toString, and a null payload becomes the text "null" through String.valueOf.
      if (resultDbInfo != null) {
         data.put("header", resultDbInfo.getHeaders().toString());
         data.put("payload", String.valueOf(resultDbInfo.getPayload()));
      }
   }

   public final Map data;

   public final int type;

   /**
    * Type 4: the queue size is boxed into a single-key map.
    */
   public MetricLogEntry(final int n) {
      type = 4;
      final Integer queueSize = n;
      data = MapsKt.mapOf(new Pair("queueSize", queueSize));
   }

   /**
    * Type 3: records the given class's simple name and the method name. Parameters and status are
    * each added only when non-null.
    */
   public MetricLogEntry(final Class c, final String methodName
  , final Map parameters, final Map result) {
      type = 3;
      final Pair [] array = new Pair[2];
      final String simpleName = c.getSimpleName();
      array[0] = new Pair("className", simpleName);
      array[1] = new Pair("methodName", methodName);
      data = MapsKt.mutableMapOf(array);
      if (parameters != null) {
         data.put("parameters", parameters);
      }
      if (result != null) {
         data.put("status", result);
      }
   }
}
