/*
 * Log entry under topic log_method_not_allowed. Its data map holds the simple name of al.d_2, a
 * method name and an optional parameters map.
 */
package analytics.log;

import com.zenvoto.core.util.log.entry.LogEntry;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MethodNotAllowedLogEntry implements LogEntry {
   public final LinkedHashMap data;

   public MethodNotAllowedLogEntry(final String methodName, final Map parameters) {
      final Pair [] array = new Pair[2];
      final String simpleName = al.d_2.class.getSimpleName();
      array[0] = new Pair("className", simpleName);
      array[1] = new Pair("methodName", methodName);
      // mutableMapOf builds a LinkedHashMap, which the cast relies on. It keeps the keys in
      // insertion order: className, methodName, then parameters.
      data = (LinkedHashMap) MapsKt.mutableMapOf(array);
      // A null parameters map leaves the key out rather than storing null.
      if (parameters != null) {
         data.put("parameters", parameters);
      }
   }

   @Override
   public final Map getData() {
      return data;
   }

   @Override
   public final String getTopic() {
      return "log_method_not_allowed";
   }
}
