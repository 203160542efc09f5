package com.renvivel.common.logger;

import android.util.Log;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Control the SDK log.
 * Make sure only one FileLogger in use.
 */
public final class LogController {

  private static final String TAG = "LogController";
  private static final AtomicReference<FileLogger> current = new AtomicReference<>();

  /**
   * Enable the {@link FileLogger}.
   *
   * @param logFolder The {@link File} type of the folder which is FileLogger using.
   */
  public static void enableFileLogger(File logFolder) {
    // Fast path only; two threads can both pass this check, so the compareAndSet below is the real
    // guard.
    if (current.get() != null) {
      Log.e(TAG, "[enableFileLogger] already enabled.");
      return;
    }

    if (logFolder == null) {
      Log.e(TAG, "[enableFileLogger] Log folder can not be null.");
      return;
    } else if (!logFolder.isDirectory()) {
      Log.e(TAG, "[enableFileLogger] Log folder is not a directory.");
      return;
    }

    FileLogger newFileLogger = FileLogger.create(logFolder);
    while (true) {
      // The printer is added only after this logger wins the slot.
      if (current.compareAndSet(null, newFileLogger)) {
        com.renvivel.common.utility.Log.addPrinter(newFileLogger);
        Log.i(TAG, "[enableFileLogger] setup file logger success.");
        break;
      } else {
        // The slot went back to null between the failed swap and this read, so retry. Otherwise
        // another thread installed a logger.
        if (current.get() == null) {
          continue;
        }
        Log.e(TAG, "[enableFileLogger] setup file logger failed, it might be edited by other thread at the same time.");
        newFileLogger.shutdown();
        break;
      }
    }
  }

  /**
   * Disable the {@link FileLogger}.
   * <p>
   * Beside, {@link FileLogger#finalize()} will close {@link FileLogger} too,
   * but that's not under our control.
   */
  public static void disableFileLogger() {
    FileLogger current = LogController.current.get();
    if (current == null) {
      Log.e(TAG, "[disabledFileLogger] failed, current file logger not exist");
      return;
    }

    while (true) {
      // The printer is removed before shutdown so no new records are routed to a closing logger.
      // Shutdown still writes records already queued.
      if (LogController.current.compareAndSet(current, null)) {
        com.renvivel.common.utility.Log.removePrinter(current);
        current.shutdown();
        Log.d(TAG, "[disabledFileLogger] success.");
        break;
      } else {
        // Retry only while the same logger is still installed. If it was cleared or replaced,
        // another thread handled it.
        if (LogController.current.get() == current) {
          continue;
        }
        Log.e(TAG, "[disabledFileLogger] failed, it might be edited by other thread at the same time.");
        break;
      }
    }
  }

  /**
   * Enable, disable, stop the normal {@link Log} logcat printer.
   *
   * @param enabled {@code true} set as
   *     {@link com.renvivel.common.utility.Log.StandardPrinter#DEFAULT}, otherwise
   *     {@link com.renvivel.common.utility.Log.StandardPrinter#NOP}.
   */
  public static void enableLogcat(boolean enabled) {
    // Affects only the logcat printer; the file logger is unchanged.
    com.renvivel.common.utility.Log.setDefaultPrinter(
        enabled ? com.renvivel.common.utility.Log.StandardPrinter.DEFAULT
            : com.renvivel.common.utility.Log.StandardPrinter.NOP);

    Log.i(TAG, "[enableLogcat] setup success, enabled=" + enabled);
  }

  /**
   * Set desired logcat level.
   *
   * @param logLevel the desired logcat log level
   */
  public static void setLogcatLevel(int logLevel) {
    if (isValidLevel(logLevel)) {
      com.renvivel.common.utility.Log.setLogLevel(logLevel);
      Log.i(TAG, "set SDK logcat level success, level=" + logLevel);
    }
  }

  /**
   * Set desired file log level.
   *
   * @param logLevel the desired file log level
   */
  public static void setFileLoggerLevel(int logLevel) {
    FileLogger current = LogController.current.get();
    // A missing logger and an invalid level produce the same message.
    if (current == null || !isValidLevel(logLevel)) {
      Log.e(TAG, "[setupFileLoggerLevel] failed, it might be edited by other thread at the same time.");
    } else {
      current.setLevel(logLevel);
      Log.d(TAG, "[setupFileLoggerLevel] success.");
    }
  }

  /**
   * Shutdown all log resources.
   */
  public static void disableAll() {
    enableLogcat(false);
    FileLogger last = current.get();
    // Loops until the slot stays null, so a logger installed concurrently is also removed and shut
    // down.
    while (last != null) {
      while (true) {
        if (current.compareAndSet(last, null)) {// {last} -> {} ; try to close
          com.renvivel.common.utility.Log.removePrinter(last);
          last.shutdown();

          last = current.get();

          break;
        } else {
          if (current.get() == last) {// spurious
            continue;
          }
          last = current.get();// reget

          break;
        }
      }
    }
  }

  private static boolean isValidLevel(int logLevel) {
    // Accepts VERBOSE (2) through ERROR (6); ASSERT and other values are rejected with an info
    // message.
    switch (logLevel) {
      case Log.VERBOSE: //fallthrough
      case Log.DEBUG: //fallthrough
      case Log.INFO: //fallthrough
      case Log.WARN:
      case Log.ERROR:
        return true;
      default:
        Log.i(TAG, "unknown log level: " + logLevel);
        return false;
    }
  }
}
