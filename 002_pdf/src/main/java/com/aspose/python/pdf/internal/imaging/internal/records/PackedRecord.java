/*
 * Immutable 16-byte layout of two ints followed by four shorts, each set once in the constructor
 * and returned by its getter. Nothing here reads or writes bytes, so the byte order belongs to the
 * code that builds it.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * A 16-byte record: two 32-bit values, then four 16-bit values.
 */
public final class PackedRecord {
    private final int firstInt;
    private final int secondInt;
    /**
     * The shorts are signed Java values, so a stored 0x8000 reads as -32768. Widen with & 0xFFFF
     * to get the unsigned value.
     */
    private final short firstShort;
    private final short secondShort;
    private final short thirdShort;
    private final short fourthShort;

    public PackedRecord(int firstInt, int secondInt, short firstShort, short secondShort, short thirdShort, short fourthShort) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.firstShort = firstShort;
        this.secondShort = secondShort;
        this.thirdShort = thirdShort;
        this.fourthShort = fourthShort;
    }

    public int getFirstInt() {
        return firstInt;
    }

    public int getSecondInt() {
        return secondInt;
    }

    public short getFirstShort() {
        return firstShort;
    }

    public short getSecondShort() {
        return secondShort;
    }

    public short getThirdShort() {
        return thirdShort;
    }

    public short getFourthShort() {
        return fourthShort;
    }
}
