/*
 * Stores an int as four bytes in big-endian order, with byte1 the most significant, and rebuilds
 * the int from them. The bytes can be read or replaced one at a time, copied into another
 * instance, or compared byte by byte for equality.
 */
package com.aspose.python.barcode.internal.gs1;

import com.aspose.python.barcode.internal.arrays.TypeHelper;

/**
 * Provides conversion between an int32 value and the 4 bytes it holds.
 */
public class IntBytes extends com.aspose.python.barcode.internal.util3.TypedBase {
    private byte byte1;
    private byte byte2;
    private byte byte3;
    private byte byte4;

    public IntBytes() {
    }

    /**
     * For 0x12345678, byte1 to byte4 become 0x12, 0x34, 0x56 and 0x78. The mask and the cast keep
     * only the low eight bits of each shift.
     */
    public IntBytes(int value) {
        byte1 = (byte) ((value >> 24) & 0xFF);
        byte2 = (byte) ((value >> 16) & 0xFF);
        byte3 = (byte) ((value >> 8) & 0xFF);
        byte4 = (byte) ((value) & 0xFF);
    }

    /**
     * @return Returns bytes combined to one int32 value
     */
    public int toInt() {
        // Each byte is masked with 0xff before shifting so that a negative byte does not
        // sign-extend over the higher bytes. For example, byte4 = -1 contributes 0xFF rather than
        // -1.
        return ((byte1 & 0xff) << 24) | ((byte2 & 0xff) << 16) | ((byte3 & 0xff) << 8) | (byte4 & 0xff);
    }

    public void setInt(int value) {
        byte1 = (byte) ((value >> 24) & 0xFF);
        byte2 = (byte) ((value >> 16) & 0xFF);
        byte3 = (byte) ((value >> 8) & 0xFF);
        byte4 = (byte) ((value) & 0xFF);
    }

    public byte getByte1() {
        return byte1;
    }

    public void setByte1(byte value) {
        this.byte1 = value;
    }

    public byte getByte2() {
        return byte2;
    }

    public void setByte2(byte value) {
        this.byte2 = value;
    }

    public byte getByte3() {
        return byte3;
    }

    public void setByte3(byte value) {
        this.byte3 = value;
    }

    public byte getByte4() {
        return byte4;
    }

    public void setByte4(byte value) {
        this.byte4 = value;
    }

    /**
     * Overwrites all four bytes of target, which must not be null.
     */
    public void copyTo(IntBytes target) {
        target.byte1 = byte1;
        target.byte2 = byte2;
        target.byte3 = byte3;
        target.byte4 = byte4;
    }

    public IntBytes copy() {
        IntBytes copy = new IntBytes();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameBytes(IntBytes other) {
        return other.byte1 == this.byte1
                && other.byte2 == this.byte2
                && other.byte3 == this.byte3
                && other.byte4 == this.byte4;

    }

    /**
     * A null argument gives false, the same reference gives true, and any object that is not an
     * IntBytes gives false. Otherwise the result depends only on the four bytes.
     */
    @Override
    public boolean equals(Object other) {
        if (TypeHelper.isSameReference(null, other)) {
            return false;
        }
        if (TypeHelper.isSameReference(this, other)) {
            return true;
        }

        if (!(other instanceof IntBytes)) {
            return false;
        }

        IntBytes that = (IntBytes) other;

        return sameBytes(that);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * target is cast to IntBytes, so passing another type throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        this.copyTo((IntBytes) target);
    }
}
