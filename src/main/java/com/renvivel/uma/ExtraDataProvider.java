/*
 * Builds extra query-string fragments for tracking requests: URL-encoded vendor info, session id
 * and index, and an active-user value derived from when a request was last built. The last-seen
 * time persists in the UMAExtraData preferences, while session id and index live only in this
 * instance. attachHeader signs a query string with the shared RequestSigner and sends the result
 * as the UMA-H header.
 */
package com.renvivel.uma;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvivel.uma.internal.ExtraDataSource;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;

final class ExtraDataProvider implements ExtraDataSource {
  private final Context context;
  private final String vendorInfo;
  /**
   * -1 marks no session yet; buildRequestParams sets the id from its first call's time in seconds.
   */
  private long sessionId = -1;
  private int sessionIndex = -1;

  public ExtraDataProvider(Context context, String vendorInfo) throws UnsupportedEncodingException {
    this.context = context.getApplicationContext();
    this.vendorInfo = !TextUtils.isEmpty(vendorInfo)
        ? "&vendor_info=" + URLEncoder.encode(vendorInfo, "UTF-8")
        : "";
  }

  private SharedPreferences prefs() {
    return context.getSharedPreferences("UMAExtraData", Context.MODE_PRIVATE);
  }

  @Override
  public final String vendorInfoParam() {
    return vendorInfo;
  }

  @Override
  public final String sessionParam() {
    return "&session_id=" + sessionId + "&session_id_idx=" + sessionIndex;
  }

  @Override
  public final String sessionIdString() {
    return "" + sessionId;
  }

  @Override
  public final String sessionIndexString() {
    return "" + sessionIndex;
  }

  private void saveLastSeen(long now) {
    prefs().edit().putLong("LAST_SEEN_EPOCH_MS", now).apply();
  }

  @Override
  public final String buildRequestParams(long now) {
    try {
      // Example: now = 5500 ms gives session id 5, and the index becomes 0 on this first call, 1
      // on the next.
      if (sessionId < 0) sessionId = now / 1000L;
      ++sessionIndex;

      String ss = "&session_id=" + sessionId;
      String ssi = "&session_id_idx=" + sessionIndex;
      String sss;
      if (!prefs().contains("LAST_SEEN_EPOCH_MS")) {
        sss = "&new_user=1&qmwd_active_user=" + SessionMath.NEW_USER_VALUE;
      } else {
        long lastSeen = prefs().getLong("LAST_SEEN_EPOCH_MS", Long.MIN_VALUE);
        // A clock set back drops the active-user field, yet the finally block still saves this
        // earlier time.
        if (now < lastSeen) {
          UmaCore.UmaLog.info("UMAExtraData", "The seen time is in the future. System clock has been adjusted to past?");
          sss = "";
        } else {
          sss = "&qmwd_active_user=" + SessionMath.activeUsers(now, lastSeen);
        }
      }
      return sss + ss + ssi;
    } finally {
      // Runs even when building fails, so the next call compares against this time.
      saveLastSeen(now);
    }
  }

  @Override
  public final void attachHeader(String queryString, URLConnection connection) {
    RequestSigner s = RequestSigner.KeyHolder.INSTANCE;
    // No header is set when the signing key could not be loaded.
    if (s == null) return;
    try {
      connection.setRequestProperty("UMA-H", s.sign(queryString));
    } catch (Throwable t) {
      UmaCore.UmaLog.log("UMAExtraData", "", t);
    }
  }
}
