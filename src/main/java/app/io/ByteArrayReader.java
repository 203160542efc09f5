/*
 * Fills a byte array from a ReadableStream in steps. The write position sits in the first slot of
 * an int array, and each call moves it forward, so repeated calls fill consecutive regions of the
 * same buffer.
 */
package app.io;

import java.io.IOException;

import app.preferences.PushPreferenceKeys;

public final class ByteArrayReader implements DispatchAction {

    public static final kotlinx.serialization.modules.a_2 defaultOffset = new kotlinx.serialization.modules.a_2(13);
    public final Object buffer;
    public Object offsets;

    public ByteArrayReader(PushPreferenceKeys logEventsDispatchStrategy) {
        this.buffer = logEventsDispatchStrategy;
        this.offsets = defaultOffset;
    }

    // Reads i bytes into the buffer at the current offset, advances the offset and always closes the stream.
    @Override // app.io.DispatchAction
    public void readInto(ReadableStream s, int i) throws IOException {
        // Slot 0 is the write cursor. With a cursor of 4 and i = 10, bytes land at indexes 4
        // through 13 and the cursor becomes 14.
        int[] offsets = (int[]) this.offsets;
        try {
            s.read((byte[]) this.buffer, offsets[0], i);
            // The cursor moves only after read returns, so a read that throws leaves the position
            // unchanged.
            offsets[0] = offsets[0] + i;
        } finally {
            s.close();
        }
    }

    /**
     * The buffer and offset arrays are stored, not copied, so the caller sees each advance of
     * offset[0].
     */
    public ByteArrayReader(byte[] buffer, int[] offset) {
        this.buffer = buffer;
        this.offsets = offset;
    }
}
