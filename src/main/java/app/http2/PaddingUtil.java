/*
 * Works out how many bytes of a frame are left once its padding is taken away, and rejects padding
 * longer than the frame.
 */
package app.http2;

import java.io.IOException;
import text.TextBuilder;

public abstract class PaddingUtil {
    public static int remainingAfterPadding(int remaining, int flags, int initialPadding) throws IOException {
        // When bit 8 of flags is set, one byte is taken from the remaining length before padding
        // is compared. Example: remaining 10, flags 8, padding 3 gives 9 − 3 = 6.
        if ((flags & 8) != 0) {
            remaining--;
        }
        if (initialPadding <= remaining) {
            return remaining - initialPadding;
        }
        // Padding larger than what is left is a protocol error. For example, padding 10 against 9
        // remaining throws an IOException with both values.
        throw new IOException(TextBuilder.format("PROTOCOL_ERROR padding ", initialPadding, " > remaining length ", remaining));
    }
}
