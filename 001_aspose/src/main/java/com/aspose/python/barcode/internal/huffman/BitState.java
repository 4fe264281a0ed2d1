/*
 * Holds the decoder's bit buffer as a plain value: bits collects input bytes, and its lowest
 * bitCount bits are the ones not yet consumed, read from the high end of that window. copy, clone,
 * Clone and CloneTo each make or fill a field-by-field copy. equals compares both fields, so two
 * states with the same content and count are equal.
 */
package com.aspose.python.barcode.internal.huffman;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

class BitState extends TypedBase {
    /**
     * Shifted left by 8 for each byte read, so older bits fall off the 32-bit top; only the lowest
     * bitCount bits are ever read.
     */
    public int bits;

    /**
     * Number of valid bits at the low end of bits; takeBits lowers it and fillBits raises it,
     * keeping it at most 32.
     */
    public int bitCount;

    public BitState() {
    }

    public void copyTo(BitState dst) {
        BitState __dst__ = dst;

        if (__dst__ == null) {
            __dst__ = new BitState();
        }

        __dst__.bits = this.bits;
        __dst__.bitCount = this.bitCount;
    }

    public BitState copy() {
        BitState result = new BitState();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        BitState instance = (BitState) obj;

        copyTo(instance);
    }

    @SuppressWarnings("EqualsAndHashcode")
    private boolean equalsCore(BitState obj) {
        return obj.bits == this.bits &&
                obj.bitCount == this.bitCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isSameReference(null, obj))
            return false;

        if (TypeHelper.isSameReference(this, obj))
            return true;

        if (!(obj instanceof BitState))
            return false;

        return equalsCore((BitState) obj);
    }

    public static boolean areEqual(BitState obj, BitState proto) {
        return obj.equals(proto);
    }
}
