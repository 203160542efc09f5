/*
 * Downloads a URI over HTTP GET into a file, optionally limited to one fixed-size chunk of a
 * larger body, retrying failed attempts and recording timings. setByteRange fixes the chunk before
 * download starts; a shared state counter lets only the first of the two take effect. copyFrom and
 * resumeFrom carry a chunk and its copied-byte count into a new task, so a retry resumes
 * mid-chunk. download loops over attempts: it opens the connection, checks the response, seeks the
 * file to the resume offset and hands off to copyStream, which writes buffers while updating
 * progress under a lock; timeouts feed back into TimeoutConfig.DEFAULT and DownloadStats snapshots
 * what was gathered.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.google.common.base.Preconditions;

import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import network.ConnectionHelper;

class DownloadTask extends DownloadTask2 {

  private volatile int lastIndex = -1;
  /**
   * Extra attempts after the first: download makes maxRetries + 1 tries, so 0 means a single try.
   */
  private final int maxRetries;

  /**
   * Starts at the downloadCount given to the constructor and is incremented once per attempt in
   * download, so a resumed task keeps counting from the task it replaces.
   */
  private final AtomicInteger attemptCount;

  public DownloadTask(Builder builder, int maxRetries) {
    this(builder, 0, maxRetries);
  }

  /**
   * Every chunk but the last is TimeoutConfig.MEGABYTE_BYTES long and the last takes the
   * remainder; e.g. with chunkCount 3 the chunk at index 2 gets totalLength - 2 * MEGABYTE_BYTES.
   * The check rejects a totalLength too small to cover the chunks before the last.
   */
  private static int chunkLength(int index, int totalLength, int chunkCount) {
    if (index == chunkCount - 1) {
      int length = totalLength - (index * TimeoutConfig.MEGABYTE_BYTES);
      Preconditions.checkArgument(length >= 0, "length can't be less than 0");
      return length;
    } else {
      return TimeoutConfig.MEGABYTE_BYTES;
    }
  }

  /**
   * Reports the attempt count, which resumeFrom reads to seed the resumed task.
   */
  @Override
  public final int getDesiredThreadPriority() {
    return this.attemptCount.get();
  }

  /**
   * downloadCount seeds both the attempt counter and the stats download count.
   */
  DownloadTask(Builder builder, int downloadCount, int maxRetries) {
    super(builder);
    this.maxRetries = maxRetries;
    this.attemptCount = new AtomicInteger(downloadCount);
    stats.setDownloadCount(downloadCount);
  }

  /**
   * Only a DownloadTask can be resumed, because the new task copies its range and progress in
   * prepare; 0 is passed as the failure count.
   */
  public static DownloadTask resumeFrom(DownloadTask2 from, Builder builder) {
    if (!(from instanceof DownloadTask))
      throw new UnsupportedOperationException("from is not DownloadTask");
    DownloadTask fromTask = (DownloadTask)from;
    return new ResumedDownloadTask(
        builder,
        from.getDesiredThreadPriority(),
        0,
        fromTask);
  }

  /**
   * Scalar fields are copied, so they stay fixed in the snapshot while the task runs on.
   */
  public final DownloadStats snapshotStats() {
    return new DownloadStats(stats);
  }

  public static final class DownloadStats {
    final int downloadCount;
    private long connectTime;
    final long responseTime;
    private long streamOpenTime;
    private long contentLengthTime;
    private long fileOpenTime;
    final long copyTime;
    private int lastStatus;
    private int tries;
    private boolean supportsRange;
    final String serverSetting;
    final long totalBytes;

    final int failureCount;
    final List<Integer> connectTimeouts;
    final List<Integer> readTimeouts;

    /**
     * The timeout lists are read-only views over the builder's lists, so timeouts recorded after
     * the snapshot still show up in it.
     */
    private DownloadStats(StatsBuilder builder) {
      downloadCount = builder.getDownloadCount();
      connectTime = builder.getConnectTime();
      responseTime = builder.getResponseTime();
      streamOpenTime = builder.getStreamOpenTime();
      contentLengthTime = builder.getContentLengthTime();
      fileOpenTime = builder.getFileOpenTime();
      copyTime = builder.getCopyTime();
      lastStatus = builder.getLastStatus();
      tries = builder.getTries();
      supportsRange = builder.isSupportsRange();
      serverSetting = builder.getServerSetting();
      totalBytes = builder.getTotalBytes();
      failureCount = builder.getFailureCount();
      connectTimeouts = Collections.unmodifiableList(builder.getConnectTimeouts());
      readTimeouts = Collections.unmodifiableList(builder.getReadTimeouts());
    }

    /**
     * Mutable stats filled in by download as each attempt progresses; only the owning class can
     * construct it.
     */
    public static final class StatsBuilder {
      private int downloadCount;
      private long connectTime;
      private long responseTime;
      private long streamOpenTime;
      private long contentLengthTime;
      private long fileOpenTime;
      private long copyTime;
      private int lastStatus;
      private int tries;
      private boolean supportsRange;
      private long totalBytes;
      private String serverSetting = "";
      private int failureCount;
      private final List<Integer> connectTimeouts = new ArrayList<>();
      private final List<Integer> readTimeouts = new ArrayList<>();

      private StatsBuilder() {}

      /**
       * Returns the value before the increment, like i++.
       */
      public int getAndIncrementDownloadCount() {
        return downloadCount++;
      }

      public int getAndIncrementFailureCount() {
        return failureCount++;
      }

      /**
       * Each setter returns the value it stored.
       */
      public int setDownloadCount(int downloadCount) {
        return this.downloadCount = downloadCount;
      }

      public long setConnectTime(long connectTime) {
        return this.connectTime = connectTime;
      }

      public long setResponseTime(long responseTime) {
        return this.responseTime = responseTime;
      }

      public long setStreamOpenTime(long streamOpenTime) {
        return this.streamOpenTime = streamOpenTime;
      }

      public long setContentLengthTime(long contentLengthTime) {
        return this.contentLengthTime = contentLengthTime;
      }

      public long setFileOpenTime(long fileOpenTime) {
        return this.fileOpenTime = fileOpenTime;
      }

      public long setCopyTime(long copyTime) {
        return this.copyTime = copyTime;
      }

      public int setLastStatus(int lastStatus) {
        return this.lastStatus = lastStatus;
      }

      public int setTries(int tries) {
        return this.tries = tries;
      }

      public boolean setSupportsRange(boolean supportsRange) {
        return this.supportsRange = supportsRange;
      }

      public String setServerSetting(String serverSetting) {
        return this.serverSetting = serverSetting;
      }

      public long setTotalBytes(long totalBytes) {
        return this.totalBytes = totalBytes;
      }

      public int getDownloadCount() {
        return downloadCount;
      }

      public long getConnectTime() {
        return connectTime;
      }

      public long getResponseTime() {
        return responseTime;
      }

      public long getStreamOpenTime() {
        return streamOpenTime;
      }

      public long getContentLengthTime() {
        return contentLengthTime;
      }

      public long getFileOpenTime() {
        return fileOpenTime;
      }

      public long getCopyTime() {
        return copyTime;
      }

      public int getLastStatus() {
        return lastStatus;
      }

      public int getTries() {
        return tries;
      }

      public boolean isSupportsRange() {
        return supportsRange;
      }

      public String getServerSetting() {
        return serverSetting;
      }

      public long getTotalBytes() {
        return totalBytes;
      }

      public int getFailureCount() {
        return failureCount;
      }

      public List<Integer> getConnectTimeouts() {
        return connectTimeouts;
      }

      public List<Integer> getReadTimeouts() {
        return readTimeouts;
      }
    }
  }

  public static final class ByteRange {
    final int index;
    final int totalLength;
    final int chunkCount;

    public ByteRange(int index, int totalLength, int chunkCount) {
      this.index = index;
      this.totalLength = totalLength;
      this.chunkCount = chunkCount;
    }
  }

  private volatile int rangeStart;
  private volatile int rangeLength;
  private volatile boolean rangeValid;
  /**
   * Read buffer reused by every copyStream call of this task, so at most 8192 bytes move per
   * write.
   */
  private final byte[] buf = new byte[8192];
  /**
   * Ceiling for copiedBytes; going past it ends the copy early with FinishedException.
   */
  private volatile int maxBytes = Integer.MAX_VALUE;
  /**
   * Bytes written so far for the current range, kept across attempts so a retry restarts at
   * rangeStart + copiedBytes.
   */
  private volatile int copiedBytes;
  private volatile ByteRange byteRange;

  /**
   * Guards the copiedBytes update together with the progress computed from it.
   */
  private final Object progressLock = new Object();

  private final DownloadStats.StatsBuilder stats = new DownloadStats.StatsBuilder();

  /**
   * Stays 0 until setRangeOnce moves it to 1 or download moves it to 2; whichever comes first
   * decides whether a range applies.
   */
  private final AtomicInteger state = new AtomicInteger();

  /**
   * Takes effect only on the first call and only before download starts; later calls are ignored.
   * A range is valid only with a non-negative start and a positive length, so a length of 0 falls
   * back to a whole-file download.
   */
  private void setRangeOnce(int start, int length) {
    if (state.compareAndSet(0, 1)) {
      rangeStart = start;
      rangeLength = length;
      rangeValid = (rangeStart >= 0) && (rangeLength > 0);
    }
  }

  /**
   * The chunk at index starts at index * MEGABYTE_BYTES, e.g. index 2 starts at 2 *
   * MEGABYTE_BYTES. byteRange is replaced even when setRangeOnce ignores the new range.
   */
  public final void setByteRange(int index, int totalLength, int chunkCount) {
    byteRange = new ByteRange(index, totalLength, chunkCount);
    int start = byteRange.index * TimeoutConfig.MEGABYTE_BYTES;
    int length = chunkLength(byteRange.index, byteRange.totalLength, byteRange.chunkCount);
    Log.d("DownloadTask", "setByteRange. index=" + index + ", start:" + start + ", length:" + length);
    setRangeOnce(start, length);
  }

  /**
   * Progress is taken only when positive, so a zero count in the other task keeps this task's own
   * value.
   */
  public final void copyFrom(DownloadTask other) {
    if (other.byteRange != null) {
      setByteRange(other.byteRange.index, other.byteRange.totalLength, other.byteRange.chunkCount);
    }
    if (other.copiedBytes > 0) {
      copiedBytes = other.copiedBytes;
    }
  }

  /**
   * Copies until read returns -1, counting this call's bytes in bytesTransfered while copiedBytes
   * keeps growing from whatever an earlier attempt left. Progress is copiedBytes over rangeLength
   * for a range, else over the smaller of contentLength and maxBytes; e.g. a 4096-byte range with
   * 1024 bytes copied reports 0.25.
   */
  private void copyStream(
      InputStream input, DataOutput out, int contentLength)
      throws IOException {
    long bytesTransfered = 0;

    // Primed read before the loop, so an empty body returns -1 at once and the loop never runs.
    int bytesRead = input.read(buf);

    if (bytesRead >= 0) {
      bytesTransfered += bytesRead;
    }

    while (bytesRead >= 0) {
      // checkState runs before each write and again after progress is updated, so it is consulted
      // on both sides of every buffer.
      checkState();

      out.write(buf, 0, bytesRead);

      synchronized (progressLock) {
        copiedBytes += bytesRead;
        // The write has already happened, so bytes past the cap are in the file before the copy is
        // cut short.
        if (copiedBytes > maxBytes) {
          setProgress(1.0);
          throw new FinishedException();
        }
        float progress =
            (float)copiedBytes / (float)(rangeValid ? rangeLength : Math.min(contentLength, maxBytes));
        setProgress(progress);
      }

      checkState();

      bytesRead = input.read(buf);
      if (bytesRead >= 0) {
        bytesTransfered += bytesRead;
      }
    }
    // Reached only when the stream ends normally; an exception leaves the previous total in stats.
    stats.setTotalBytes(bytesTransfered);
  }

  @Override
  public final void download(URI uri, File file) {
    // Claims state when no range was set, so a later setByteRange can no longer change the range
    // mid-download.
    state.compareAndSet(0, 2);
    stats.setSupportsRange(rangeValid);
    stats.setLastStatus(rangeStart);
    stats.setTries(rangeLength);

    // A failure on any pass but the last falls through to the next iteration; a completed copy
    // returns from inside.
    for (int i = 0; i < maxRetries + 1; i++) {
      attemptCount.incrementAndGet();
      stats.getAndIncrementDownloadCount();

      // Read fresh each attempt, so a timeout raised after a failure applies to the very next try.
      int connectTimeout = TimeoutConfig.DEFAULT.getConnectTimeout();
      int readTimeout = TimeoutConfig.DEFAULT.getReadTimeout();

      HttpURLConnection con = null;
      InputStream in = null;
      RandomAccessFile out = null;
      try {
        // Resume offset within the file and the requested body.
        int start = rangeStart + copiedBytes;
        if (copiedBytes > 0) {
          Log.d("DownloadTask", "[Retry] copiedBytes:" + copiedBytes + ", realStartByte:" + start);
        }
        checkState();

        boolean openTimeout = false;
        try {
          long b1 = System.nanoTime();
          URL url;
          try {
            url = uri.toURL();
          } catch (Exception ex) {
            Log.e("DownloadTask", "Convert URI to URL failed. URI=" + uri, ex);
            throw ex;
          }
          URLConnection urlConnection = url.openConnection();
          ConnectionHelper.onConnectionOpened(urlConnection);
          con = (HttpURLConnection)urlConnection;
          con.setUseCaches(false);
          con.setRequestMethod("GET");
          con.setRequestProperty("User-Agent", "Mozilla/5.0");
          // Both timeouts are set only when the connect timeout is positive; otherwise the
          // connection keeps its defaults.
          if (connectTimeout > 0) {
            con.setConnectTimeout(connectTimeout);
            con.setReadTimeout(readTimeout);
          }
          if (rangeValid) {
            // The end byte is inclusive: rangeStart 0, rangeLength 100 and copiedBytes 40 give
            // bytes=40-99.
            con.setRequestProperty("Range", "bytes=" + start + "-" + (rangeStart + rangeLength - 1));
          }
          long b2 = System.nanoTime();
          stats.setConnectTime(TimeUnit.NANOSECONDS.toMillis(b2 - b1));

          checkState();

          long d1 = System.nanoTime();
          boolean partial = rangeValid;
          // Codes 400 to 599 fail the attempt with a RuntimeException, which the Throwable handler
          // below retries; any other code proceeds.
          int responseCode = con.getResponseCode();
          if (responseCode < 400 || responseCode >= 600) {
            partial = partial && supportsByteRange(con);
          } else {
            throw new RuntimeException("Response code=" + responseCode + ", message=" + con.getResponseMessage());
          }
          // When a range was requested, only a 206 answer is accepted, since a full body written
          // from the chunk's offset would spill over later chunks.
          if (!partial && rangeValid) {
            throw new UnsupportedOperationException("Server doesn't support byte range access. Response code=" + responseCode);
          }
          long d2 = System.nanoTime();
          stats.setResponseTime(TimeUnit.NANOSECONDS.toMillis(d2 - d1));

          String serverSetting = null;
          try {
            // A failure reading the optional Setting header is swallowed so it cannot fail the
            // download; stats then records null.
            serverSetting = con.getHeaderField("Setting");
          } catch (Exception ex) {
            /* ignored */
          }
          stats.setServerSetting(serverSetting);

          checkState();

          long e1 = System.nanoTime();
          in = con.getInputStream();
          long e2 = System.nanoTime();
          stats.setStreamOpenTime(TimeUnit.NANOSECONDS.toMillis(e2 - e1));

          long f1 = System.nanoTime();
          int contentLength = con.getContentLength();
          long f2 = System.nanoTime();
          stats.setContentLengthTime(TimeUnit.NANOSECONDS.toMillis(f2 - f1));

          long g1 = System.nanoTime();
          out = new RandomAccessFile(file, "rw");
          // Without a range the whole body is rewritten from offset 0, so progress from earlier
          // attempts is discarded.
          if (rangeValid) {
            out.seek(start);
          } else {
            copiedBytes = 0;
          }
          long g2 = System.nanoTime();
          stats.setFileOpenTime(TimeUnit.NANOSECONDS.toMillis(g2 - g1));

          checkState();

          long copyStart = System.nanoTime();
          // a timeout while copying counts as a read timeout
          openTimeout = true;
          try {
            copyStream(in, out, contentLength);
          } finally {
            long copyEnd = System.nanoTime();
            stats.setCopyTime(TimeUnit.NANOSECONDS.toMillis(copyEnd - copyStart));
          }
          return; // OK
        } catch (SocketTimeoutException ex) {
          // openTimeout is false for any timeout before copying starts, including waits in
          // getResponseCode and getInputStream, so those count as connect timeouts.
          if (!openTimeout) {
            throw new DownloadException("Connection timeout", ex, DownloadException.CONNECT_TIMEOUT);
          } else {
            throw new DownloadException("Read timeout", ex, DownloadException.DATA_TIMEOUT);
          }
        } finally {
          // Runs on success and on every failure, so each attempt releases its stream, file and
          // connection before the next one opens.
          IO.closeNoThrow(in, out);
          if (con != null) {
            ConnectionHelper.onConnectionClosing(con);
            con.disconnect();
          }
        }
      } catch (ControlException ex) {
        // Control exceptions end the download at once, skipping any remaining attempts.
        throw sneakyThrow(ex);
      } catch (DownloadException ex) {
        // Each timeout is recorded in stats and pushes the shared default up from the value this
        // attempt used.
        switch (ex.errorType) {
          case DownloadException.CONNECT_TIMEOUT:
            stats.getAndIncrementFailureCount();
            stats.getConnectTimeouts().add(connectTimeout);
            TimeoutConfig.DEFAULT.raiseConnectTimeout(connectTimeout);
            break;
          case DownloadException.DATA_TIMEOUT:
            stats.getAndIncrementFailureCount();
            stats.getReadTimeouts().add(readTimeout);
            TimeoutConfig.DEFAULT.raiseReadTimeout(readTimeout);
            break;
        }
        // On the last attempt the underlying SocketTimeoutException, not the wrapper, is rethrown
        // unchecked.
        if (i == maxRetries) throw Unchecked.of(ex.getCause());
      } catch (Throwable ex) {
        // Anything else, including error status codes and a refused range, is logged and retried
        // without touching the timeouts.
        Log.w("DownloadTask", "onExecuteImpl downloadCount count=" + stats.getDownloadCount(), ex);
        if (i == maxRetries) throw sneakyThrow(ex);
      }
    }
  }

  /**
   * Tags an IOException as a connect or read timeout so download can raise the matching
   * TimeoutConfig value.
   */
  public static final class DownloadException extends IOException {

    public static final int CONNECT_TIMEOUT = 1;
    public static final int DATA_TIMEOUT = 2;

    public final int errorType;

    public DownloadException(String message, IOException cause, int errorType) {
      super(message, cause);
      this.errorType = errorType;
    }
  }

  /**
   * A 206 response means the range was honoured; a 200 carries the full body, whatever its
   * Accept-Ranges value. Every other code, or an exception, gives false.
   */
  private static boolean supportsByteRange(HttpURLConnection con) {
    try {
      // HttpURLConnection keeps the response after the first getResponseCode call, so reading the
      // code again sends no new request.
      int statusCode = con.getResponseCode();
      Map<String, List<String>> map = con.getHeaderFields();

      switch (statusCode) {
        case HttpURLConnection.HTTP_PARTIAL:
          return true; // partial data received

        case HttpURLConnection.HTTP_OK:
          List<String> headers = map.get("Accept-Ranges");
          if (headers == null || headers.isEmpty())
            return false;
          if (!"bytes".equalsIgnoreCase(headers.get(0)))
            return false;
          return false;

      /* these are errors */
        case HttpURLConnection.HTTP_MOVED_PERM:
        case HttpURLConnection.HTTP_MOVED_TEMP:
        case HttpURLConnection.HTTP_NOT_FOUND:
        case 416:
          return false;
        default:
          return false;
      }
    } catch (Exception ex) {
      return false;
    }
  }

  // rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call sites and the cast is erased, so checked
    // throwables pass through; the RuntimeException return type lets callers write throw
    // sneakyThrow(ex) to end a branch.
    throw (T) thrown;
  }

}
