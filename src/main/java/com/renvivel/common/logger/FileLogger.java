package com.renvivel.common.logger;

import android.os.SystemClock;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A logger that writes records to a timestamped file in a log directory.
 */
public final class FileLogger implements Log.Printer {

  private static final String TAG = "FileLogger";
  // header format of each record
  private final String logFormat = "%08d\t%10.9f\t[%05d-%05d] %s %s/%s:\t%s";  // sequence << delta timestamp << pid-tid << local time << level << tag << payload
  /**
   * SimpleDateFormat is not thread-safe, so each thread gets its own; create() can run on any
   * caller thread.
   */
  private static final ThreadLocal<SimpleDateFormat> fileNameFormat = new ThreadLocal<SimpleDateFormat>() {
    @Override
    protected SimpleDateFormat initialValue() {
      return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    }
  };
  private static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
    @Override
    protected SimpleDateFormat initialValue() {
      return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    }
  };
  private final File logDir;
  private final File logFile;
  private final ScheduledThreadPoolExecutor executor;
  // minimal logcat priority accepted; 6 is ERROR
  private int minLevel = 6;
  private final long startRealtime = SystemClock.elapsedRealtime();
  private final AtomicInteger sequence = new AtomicInteger(0);
  private BufferedWriter writer = null;
  private ScheduledFuture flushFuture = null;

  /**
   * Create a file logger instance writing to the given file in the given log directory.
   *
   * @param dir the base directory to put log file
   * @param logFile the file to write the records to
   */
  private FileLogger(final File dir, final File logFile) {
    Objects.requireNonNull(dir);
    Objects.requireNonNull(logFile);
    this.logDir = dir;
    this.logFile = logFile;
    // A single worker keeps records in submission order. DiscardPolicy silently drops tasks sent
    // after shutdown, so logging after shutdown() is a no-op and a second shutdown() is harmless.
    executor =
        new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
          @Override
          public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "sdk::" + TAG);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
          }
        }, new ThreadPoolExecutor.DiscardPolicy()
        );

    // Runs as the first task on the worker, ahead of any record.
    scheduleCleanupOldFiles();
  }

  /**
   * Schedules the deletion of log files older than 2 days.
   */
  private void scheduleCleanupOldFiles() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        deleteOldFiles();
      }
    });
  }

  /**
   * Deletes files in the log directory that are older than 2 days.
   */
  private void deleteOldFiles() {
    if (logDir == null || !logDir.isDirectory()) {
      return;
    }

    final long now = System.currentTimeMillis();
    final long maxAge = TimeUnit.DAYS.toMillis(2);

    FileFilter oldFileFilter = new FileFilter() {
      @Override
      public boolean accept(File file) {
        long age = now - file.lastModified();
        // Files with a modification time in the future have a negative age and are never deleted.
        return age > 0 && age > maxAge;
      }
    };

    // listFiles returns null when the directory cannot be read.
    File[] oldFiles = logDir.listFiles(oldFileFilter);

    if (!MoreCollections.isEmpty(oldFiles)) {
      for (File file : oldFiles) {
        file.delete();
      }
    }
  }

  /**
   * Shuts down this file logger. No more messages via <code>FileLogger</code> can be logged after a shutdown is called. It's ok to call shutdown twice.
   */
  public final void shutdown() {
    // close writer
    executor.execute(new Runnable() {
      @Override
      public void run() {
        closeWriter();
        executor.shutdownNow();
      }
    });
  }

  /**
   * Create a file logger instance with the specific log directory.
   *
   * @param dir the base directory to put log file
   */
  public static FileLogger create(final File dir) {
    final SimpleDateFormat simpleDateFormat = fileNameFormat.get();
    Objects.requireNonNull(simpleDateFormat);
    // One file per logger, named by creation time to the second.
    final String filename = simpleDateFormat.format(new Date()) + "_sdk.txt";

    return new FileLogger(dir, new File(dir, filename));
  }

  /**
   * Sets the minimal log level this logger will be accepting.
   *
   * @param level log level
   */
  public void setLevel(int level) {
    minLevel = level;
  }

  private void logRecord(final LogLevel2 level, final String tag, final String message) {

    if (logDir == null) {
      return;
    }

    if (LogLevel2.getRank(level) < minLevel) {
      return;
    }

    // Captured on the calling thread; inside the task, myTid would be the worker's.
    final long pid = android.os.Process.myPid();
    final long tid = android.os.Process.myTid();
    final long elapsedMillis = SystemClock.elapsedRealtime() - startRealtime;   // monotonic increasing, robust for time zone change
    final Date date = new Date();
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // Opened lazily, so a logger that never accepts a record creates no file.
        if (writer == null) {
          openWriter();
        }

        // flush if there is no new log after 2 seconds, to reduce performance impact
        scheduleFlush();

        try {
          final SimpleDateFormat simpleDateFormat = timeFormat.get();
          Objects.requireNonNull(simpleDateFormat);
          // For example, sequence 1 at 1500 ms elapsed gives "00000001\t1.500000000\t[pid-tid]
          // 12:00:01.250 E/tag:\tmsg". The sequence restarts at 1 for each logger.
          writer.write(String.format(Locale.US, logFormat, sequence.incrementAndGet(),
              (elapsedMillis / 1000f), pid, tid, simpleDateFormat.format(date), level, tag,
              message));
          // Each record ends with exactly one line terminator, either its own or the added one.
          if (!(message.endsWith("\n") || message.endsWith("\r"))) {
            writer.newLine();
          }
        } catch (IOException e) {
          final String msg = "Cannot log message";
          Log.w(TAG, msg, e);
        }
      }
    });
  }

  @Override
  public final int log(int y, String tag, String message) {
    logRecord(LogLevel2.fromPriority(y), tag, message);
    return 0;
  }

  @Override
  public final int logError(String tag, String msg, Throwable tr) {
    // The throwable is not written; only msg is recorded, at level E.
    logRecord(LogLevel2.E, tag, msg);
    return 0;
  }

  @Override
  public final void finalize() throws Throwable {
    try {
      closeWriter();

      if (!executor.isShutdown()) {
        executor.shutdown();
      }
    } finally {
      super.finalize();
    }
  }

  @SuppressWarnings("EmptyCatchBlock")
  private void closeWriter() {
    if (writer != null) {
      try {
        // Flush and close fail independently, so a failed flush still closes. Nulling writer makes
        // repeat calls no-ops.
        writer.flush();
      } catch (IOException ex) {
        // ignore
      }

      try {
        writer.close();
      } catch (IOException ex) {
        // ignore
      }
      writer = null;
    }
  }

  private void openWriter() {
    Objects.requireNonNull(logDir);
    // If a plain file occupies the directory path, it is replaced by a directory.
    if (logDir.exists()) {
      if (!logDir.isDirectory()) {
        logDir.delete();
        logDir.mkdirs();
      }
    } else {
      logDir.mkdirs();
    }
    try {
      // buffered FileWriter to improve performance
      writer = new BufferedWriter(new FileWriter(logFile, false), 16 * 1024);
    } catch (IOException ex) {
      final String msg = "Cannot create log writer";
      Log.w(TAG, msg, ex);
    }
  }

  private void scheduleFlush() {
    if (flushFuture != null) {
      // false: a flush already running is not interrupted.
      flushFuture.cancel(false);
    }

    flushFuture = executor.schedule(new Runnable() {
      @Override
      public void run() {
        if (writer != null) {
          try {
            writer.flush();
          } catch (IOException e) {
            // ignore this error
          }
        }
      }
    }, 2, TimeUnit.SECONDS);
  }

  public enum LogLevel2 {
    /**
     * Only rank is read here, and it matches logcat priorities (VERBOSE 2 ... ERROR 6). S and V
     * share rank 2.
     */
    S(0, 2), V(1, 2), D(-2, 3), I(2, 4), W(3, 5), E(4, 6), N(-99, 0);

    private final int priority;
    private final int rank;

    LogLevel2(int priority, int rank) {
      this.priority = priority;
      this.rank = rank;
    }

    public static int getRank(LogLevel2 level) {
      return level.rank;
    }

    // maps a logcat priority (2 = VERBOSE ... 7 = ASSERT) to a level
    public static LogLevel2 fromPriority(int priority) {
      // ASSERT (7) folds into E. Unknown values fall back to V, which passes only when minLevel is
      // at most 2.
      switch (priority) {
        case 2:
          return V;
        case 3:
          return D;
        case 4:
          return I;
        case 5:
          return W;
        case 6:
        case 7:
          return E;
      }
      return V;
    }
  }
}
