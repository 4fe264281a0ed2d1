package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of a 32-bit integral value. */
public class LongOffset extends ValueBase {

    /** The represented integral value. */
    public long value = 2L;

    /** Initializes a new instance of the class. */
    public LongOffset(long value) {
        // Both constructors assign value, so the field default of 2 is never observed.
        this.value = value;
    }

    /** Initializes a new instance of the class. */
    public LongOffset(LongOffset other) {
        this.value = other.value;
    }

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        LongOffset other = NumberUtil.asType(obj, LongOffset.class);
        if (null == other) {
            return false;
        }
        return (this.value == other.value);
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        // The hash depends on value alone, consistent with equals.
        return Long.hashCode(this.value);
    }
}
