/*
 * Records a BitReader's array and cursor at one moment, sharing the array itself rather than
 * copying it.
 */
package com.torletro.clgpuimage;

public final class BitReaderSnapshot {
    public final byte[] data;

    public final int bitPos;

    public final int bytePos;

    public BitReaderSnapshot(BitReader reader) {
        super();
        this.data = reader.data;
        this.bytePos = reader.bytePos;
        this.bitPos = reader.bitPos;
    }
}
