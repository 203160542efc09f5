/*
 * Reads big-endian bit fields of 1 to 32 bits from a byte array, taking bits from the most
 * significant end of each byte first. bytePos and bitPos form a cursor that readBits advances;
 * bitPos counts bits already consumed in the current byte and stays below 8 between calls.
 * BitReaderSnapshot records this cursor and the array, and the three-argument constructor takes
 * the same three values back.
 */
package com.torletro.clgpuimage;

public final class BitReader {
    public byte[] data;

    public int bytePos;

    public int bitPos;

    public int getRemainingBits() {
        return (this.data.length - this.bytePos) * 8 - this.bitPos;
    }

    public BitReader() {
    }

    public BitReader(byte[] data) {
        this.data = data;
    }

    public BitReader(int bytePos, int bitPos, byte[] data) {
        this.data = data;
        this.bytePos = bytePos;
        this.bitPos = bitPos;
    }


    /**
     * Counts outside 1..32, or larger than the bits left, throw IllegalArgumentException with the
     * requested count as message and leave the cursor unmoved. Example: with data {0xB4} at bit 0,
     * readBits(3) returns 5 (binary 101), then readBits(4) returns 10 (binary 1010) and leaves
     * bitPos at 7.
     */
    public int readBits(int num_bits) {
        byte[] array_pointer = this.data;
        if (num_bits > 0 && num_bits <= 32 && num_bits <= getRemainingBits()) {
            int result = 0;
            if (this.bitPos > 0) {
                final int remaining_bits = 8 - this.bitPos;
                final int bits_to_read = Math.min(num_bits, remaining_bits);
                final int right_shift = remaining_bits - bits_to_read;
                int left_shift = 8 - bits_to_read;
                // Shifts bind tighter than &, so the mask is 255>>left_shift moved up by
                // right_shift; it keeps the bits_to_read bits just after those already consumed.
                result = (array_pointer[this.bytePos] & (255 >> left_shift) << right_shift) >> right_shift;
                num_bits -= bits_to_read;
                this.bitPos += bits_to_read;
                if (this.bitPos == 8) {
                    this.bitPos = 0;
                    ++this.bytePos;
                }
            }

            if (num_bits > 0) {
                // Whole bytes are appended eight bits at a time; a 32-bit read can set the sign
                // bit of the returned int.
                for (; num_bits >= 8; num_bits -= 8) {
                    result = result << 8 | array_pointer[this.bytePos] & 255;
                    ++this.bytePos;
                }

                if (num_bits > 0) {
                    // Leftover bits come from the top of the next byte, and bitPos stays below 8
                    // because the cursor was byte-aligned here.
                    final int shift = 8 - num_bits;
                    final int bits_to_read = (array_pointer[this.bytePos] & 255) >> shift << shift;
                    result = (bits_to_read >> shift) | (result << num_bits);
                    this.bitPos += num_bits;
                }
            }

            return result;
        } else {
            throw new IllegalArgumentException(String.valueOf(num_bits));
        }
    }
}
