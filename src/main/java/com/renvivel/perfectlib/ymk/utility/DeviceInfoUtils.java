/*
 * Reads total memory from /proc/meminfo into a static cache guarded by lock, so the file is parsed
 * again only while no value is cached. A failure is logged and returns null, leaving the cache
 * empty for the next call to retry.
 */
package com.renvivel.perfectlib.ymk.utility;

import com.renvivel.common.utility.Log;

import java.io.RandomAccessFile;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    private static final Object lock = new Object();
    private static Integer cachedTotalMemoryInKbs;

    /**
     * @return in kilobyte unit or null if failed
     */
    public static Integer getTotalMemoryInKbs() {
        synchronized (lock) {
            if (cachedTotalMemoryInKbs == null) {
                try (RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r")) {

                    String line = reader.readLine();
                    // Only the first line is read; it must match MemTotal, digits and kB exactly,
                    // or the cache stays null.
                    Pattern pattern = Pattern.compile("^MemTotal:\\s+(\\d+)\\s+kB$");
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find() && matcher.groupCount() > 0) {
                        cachedTotalMemoryInKbs = Integer.parseInt(Objects.requireNonNull(matcher.group(1)));
                    }

                } catch (Exception e) {
                    Log.e("DeviceInfoUtils", "Get MemTotal failed", e);
                }
            }

            return cachedTotalMemoryInKbs;

        }
    }
}
