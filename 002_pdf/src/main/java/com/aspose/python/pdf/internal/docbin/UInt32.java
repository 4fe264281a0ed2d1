/*
 * Wraps an unsigned 32-bit value held in a long, with value-based equality, copying through the
 * runtime clone methods, big-endian byte output, and a factory that reverses byte order.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

public class UInt32 extends ObjectBase {
    /**
     * Only swapByteOrder and copying set this value; a new instance otherwise holds 0.
     */
    private long value;

    // Creates an instance holding the 32-bit value with its byte order reversed
    public static UInt32 swapByteOrder(long value) {
        UInt32 result = new UInt32();
        // For example, 0x11223344 becomes 0x44332211, and bits above 32 in the input are ignored.
        result.value = ((((((value & 0xFFFFFFFFL) & 0xFF) << 24) & 0xFFFFFFFFL)
                | ((((value & 0xFFFFFFFFL) & 0xFF00) << 8) & 0xFFFFFFFFL))
                | (((value & 0xFFFFFFFFL) & 0xFF0000) >> 8))
                | ((value & 0xFFFFFFFFL) >> 24);
        return result;
    }

    public static long getValue(UInt32 i) {
        return i.value;
    }

    /**
     * The most significant byte comes first, so 0x11223344 gives 11 22 33 44.
     */
    public static byte[] toBytes(UInt32 i) {
        byte[] bytes = new byte[4];
        long v = i.value & 0xFFFFFFFFL;
        bytes[3] = (byte) (v & 0xFF);
        bytes[2] = (byte) ((v >> 8) & 0xFF);
        bytes[1] = (byte) ((v >> 16) & 0xFF);
        bytes[0] = (byte) ((v >> 24) & 0xFF);
        return bytes;
    }

    /**
     * Overwrites the target's value; CloneTo casts its argument, so any argument that is not a
     * UInt32 throws ClassCastException.
     */
    public void copyTo(UInt32 target) {
        target.value = this.value;
    }

    public UInt32 duplicate() {
        UInt32 copy = new UInt32();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean isSameValue(UInt32 other) {
        return other.value == this.value;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and other types are unequal, and otherwise only the stored values are compared.
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof UInt32))
            return false;

        return isSameValue((UInt32) obj);
    }

    public static boolean areEqual(UInt32 a, UInt32 b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((UInt32) o);
    }
}
