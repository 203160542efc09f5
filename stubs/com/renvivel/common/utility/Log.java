// Missing com.renvivel SDK class: the SDK's log front, handing each record to the logcat printer and the added printers.
package com.renvivel.common.utility;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Log {
    public interface Printer {
        int log(int priority, String tag, String msg);

        int logError(String tag, String msg, Throwable tr);
    }

    public enum StandardPrinter implements Printer {
        DEFAULT {
            @Override
            public int log(int priority, String tag, String msg) {
                return android.util.Log.println(priority, tag, msg);
            }

            @Override
            public int logError(String tag, String msg, Throwable tr) {
                return android.util.Log.e(tag, msg, tr);
            }
        },
        NOP {
            @Override
            public int log(int priority, String tag, String msg) {
                return 0;
            }

            @Override
            public int logError(String tag, String msg, Throwable tr) {
                return 0;
            }
        }
    }

    private static volatile Printer defaultPrinter = StandardPrinter.DEFAULT;
    private static volatile int logLevel = android.util.Log.VERBOSE;
    private static final CopyOnWriteArrayList<Printer> printers = new CopyOnWriteArrayList<>();

    private Log() {
    }

    public static void setDefaultPrinter(Printer printer) {
        defaultPrinter = printer;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void addPrinter(Printer printer) {
        printers.addIfAbsent(printer);
    }

    public static void removePrinter(Printer printer) {
        printers.remove(printer);
    }

    private static int print(int priority, String tag, String msg, Throwable tr) {
        String text = tr == null ? msg : msg + '\n' + android.util.Log.getStackTraceString(tr);
        int written = priority >= logLevel ? defaultPrinter.log(priority, tag, text) : 0;
        for (Printer printer : printers) {
            printer.log(priority, tag, text);
        }
        return written;
    }

    public static int v(String tag, String msg) {
        return print(android.util.Log.VERBOSE, tag, msg, null);
    }

    public static int d(String tag, String msg) {
        return print(android.util.Log.DEBUG, tag, msg, null);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return print(android.util.Log.DEBUG, tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        return print(android.util.Log.INFO, tag, msg, null);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return print(android.util.Log.INFO, tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return print(android.util.Log.WARN, tag, msg, null);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return print(android.util.Log.WARN, tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return print(android.util.Log.ERROR, tag, msg, null);
    }

    public static int e(String tag, String msg, Throwable tr) {
        int written = print(android.util.Log.ERROR, tag, msg, tr);
        for (Printer printer : printers) {
            printer.logError(tag, msg, tr);
        }
        return written;
    }
}
