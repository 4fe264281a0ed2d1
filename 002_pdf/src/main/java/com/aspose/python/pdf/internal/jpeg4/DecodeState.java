/*
 * Holds a mutable pair of ints, index and bits, with value semantics. copy, clone, Clone and
 * CloneTo all go through copyTo, so each copy is independent of its source, and equality compares
 * both fields.
 */
package com.aspose.python.pdf.internal.jpeg4;

import com.aspose.python.pdf.internal.structs.ValueStruct;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

class DecodeState extends ValueStruct {
    public int index;
    public int bits;

    public DecodeState() {
    }

    public void copyTo(DecodeState other) {
        other.index = index;
        other.bits = bits;
    }

    public DecodeState copy() {
        DecodeState other = new DecodeState();
        copyTo(other);
        return other;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(DecodeState other) {
        return other.index == index && other.bits == bits;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof DecodeState))
            return false;

        return sameAs((DecodeState) obj);
    }

    /**
     * Calls equals on a, so a must not be null; a null b gives false.
     */
    public static boolean isEqual(DecodeState a, DecodeState b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((DecodeState) o);
    }
}
