/*
 * Reports one step of a look download, with status, optional look GUID, size in kilobytes and time
 * since the previous step. The Builder collects these values. Its send drops events whose source
 * is UNKNOWN and otherwise sends a new event.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MCSDKDownloadLookEvent extends BaseEvent {
  public static final String EVENT_NAME = "MCSDK_download_look";
  public static final String VERSION = "1";

  private MCSDKDownloadLookEvent(Builder builder) {
    // Uses the constructor that leaves the version null. For that reason "ver" is written directly
    // below instead of through newBasicParams, which would throw.
    super(EVENT_NAME);
    final Map<String, String> params = new HashMap<>();
    params.put(PARAM_NAME_VERSION, VERSION);
    params.put("status", Status.getName(builder.status));
    // The GUID is left out when it is null or empty.
    if (!TextUtils.isEmpty(builder.guid)) {
      params.put("look_guid", builder.guid);
    }
    // fileSize is null unless setFileSize was called; setParams then strips the entry.
    params.put("size", builder.fileSize);
    // Elapsed time is added only when it is positive, under the status's own diff key. For
    // example, COMPLETE_DOWNLOAD with 850 ms gives "diff_time_2"="850".
    if (builder.diffTimeMs > 0) {
      params.put(Status.getDiffTimeKey(builder.status), Long.toString(builder.diffTimeMs));
    }
    setParams(params);
  }

  public enum Source {
    UNKNOWN("unknown"),
    STORE("store"),
    CAM("cam");

    private final String name;

    private Source(String s) {
      name = s;
    }

    public final String getName() {
      return name;
    }
  }

  public static final class Builder {
    private final Source source;
    private final Status status;
    private String guid;
    private String fileSize;
    @SuppressWarnings("unused")
    private boolean ignore;
    private long diffTimeMs;

    public Builder(Status status, Source source) {
      this.status = status;
      this.source = source;
    }

    /**
     * diff time between this status to prev status.
     */
    public final Builder setDiffTimeMs(long ms) {
      diffTimeMs = ms;
      return this;
    }

    public final Builder setIgnore(boolean ignore) {
      this.ignore = ignore;
      return this;
    }

    public final Builder setGuid(String guid) {
      this.guid = guid;
      return this;
    }

    /**
     * file size of downloading look
     */
    public final Builder setFileSize(long bytes) {
      // Converts bytes to kilobytes with three decimals: 1536 becomes 1.536, giving "1.536".
      // String.format uses the default locale, so the decimal mark may be a comma.
      fileSize = String.format("%1.3f", bytes / 1000.0);
      return this;
    }

    public final void send() {
      // Source is read only here, to drop UNKNOWN.
      if (source == Source.UNKNOWN) {
        return;
      }
      new MCSDKDownloadLookEvent(this).send();
    }
  }

  public enum Status {
    CLICK_DOWNLOAD("click_download", ""),
    START_DOWNLOAD("start_download", "diff_time_1"),
    COMPLETE_DOWNLOAD("complete_download", "diff_time_2"),
    LOOK_AVAILABLE("look_available", "diff_time_3"),
    FAIL_DOWNLOAD("fail_download", "");

    private final String name;
    private final String diffTimeKey;

    private Status(String s1, String s2) {
      name = s1;
      diffTimeKey = s2;
    }

    private static String getName(Status status) {
      return status.name;
    }

    private static String getDiffTimeKey(Status status) {
      return status.diffTimeKey;
    }
  }
}
