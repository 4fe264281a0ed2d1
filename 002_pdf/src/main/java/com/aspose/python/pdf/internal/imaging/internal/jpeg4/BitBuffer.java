/*
 * Holds the decoder's bit accumulator as a plain value: bits keeps recently read bytes with the
 * newest at the low end, and bitCount says how many of its low bits are still unread. copyTo and
 * the clone methods copy both fields, and equality compares both. A copy can therefore be peeked
 * without disturbing the original.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg4;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

class BitBuffer extends CloneableBase {
    public int bits;
    public int bitCount;

    public void copyTo(BitBuffer target) {
        target.bits = bits;
        target.bitCount = bitCount;
    }

    public BitBuffer copy() {
        BitBuffer target = new BitBuffer();
        this.copyTo(target);
        return target;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((BitBuffer) target);
    }

    @Override
    public Object clone() {
        return this.Clone();
    }

    private boolean isEqualTo(BitBuffer obj) {
        return obj.bits == bits && obj.bitCount == bitCount;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or non-BitBuffer arguments are unequal; otherwise both fields must match.
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof BitBuffer))
            return false;

        return isEqualTo((BitBuffer) obj);
    }

    public static boolean areEqual(BitBuffer x, BitBuffer y) {
        return x.equals(y);
    }
}
