/*
 * Stream and Closeable utilities. closeNoThrow logs close failures instead of throwing, and the
 * Iterable and varargs forms report false if any close failed. copyStream copies until end of
 * stream and by default closes both streams; readers and writers use UTF-8.
 */
package com.renvivel.common.io;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class IO {

    /* Scratch buffer whose contents are discarded; shared by all callers. */
    public static final class SharedBuffer {
        /**
         * Every caller, on any thread, reads into this same array, so it suits only bytes that are
         * thrown away.
         */
        private static final byte[] buffer = new byte[4096];

        public static byte[] getBuffer() {
            return buffer;
        }
    }

    private IO() {
    }

    public static boolean closeNoThrow(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                Log.e("IO", "closeNoThrow", e);
                return false;
            }
        }
        return true;
    }

    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        return copyStream(inputStream, outputStream, true);
    }

    public static String makeDirPrefix(String str) {
        // Examples: "a/b" becomes "a/b/", "a/" is unchanged, and null or "" gives "".
        return TextUtils.isEmpty(str) ? "" : str.endsWith("/") ? str : str + "/";
    }

    public static InputStreamReader newReader(InputStream inputStream) {
        return new InputStreamReader(inputStream, StandardCharsets.UTF_8);
    }

    public static OutputStreamWriter newWriter(OutputStream outputStream) {
        return new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
    }

    public static void skipFullyByReading(InputStream inputStream) throws IOException {
        while (true) {
            // The loop stops on end of stream (-1) and also on a read that returns 0.
            if (inputStream.read(SharedBuffer.getBuffer()) <= 0) {
                return;
            }
        }
    }

    public static boolean closeNoThrow(Iterable<? extends Closeable> iterable) {
        boolean z = true;
        for (Closeable closeable : iterable) {
            // The non-short-circuit &= still closes every element after a failure, and the result
            // stays false once any close fails.
            z &= closeNoThrow(closeable);
        }
        return z;
    }

    public static boolean copyStream(InputStream inputStream, OutputStream outputStream, boolean z) {
        try {
            byte[] bArr = new byte[8192];
            while (true) {
                int read = inputStream.read(bArr, 0, 8192);
                // A read of 0 bytes just loops again; only a negative count ends the copy.
                if (read < 0) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
        } catch (Throwable e) {
            // Any failure is rethrown through Unchecked.of, so this method returns only true.
            throw Unchecked.of(e);
        } finally {
            if (z) {
                // Runs on both success and failure, closing both streams when z is true.
                closeNoThrow(inputStream, outputStream);
            }
        }
        return true;
    }

    public static boolean closeNoThrow(Closeable... closeableArr) {
        // Null elements are skipped, because the single-argument closeNoThrow treats null as
        // nothing to close.
        return closeNoThrow(Arrays.asList(closeableArr));
    }
}
