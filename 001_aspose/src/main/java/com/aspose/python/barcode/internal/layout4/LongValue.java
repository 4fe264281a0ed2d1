package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of a 32-bit integral value. */
public class LongValue extends ValueBase {

    /** The represented integral value. */
    public long value = 1;

    /** Initializes a new instance of the class. */
    public LongValue(long value) {
        // Both constructors assign value, so the field default of 1 is never observed.
        this.value = value;
    }

    /** Initializes a new instance of the class. */
    public LongValue(LongValue other) {
        this.value = other.value;
    }

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        LongValue other = NumberUtil.asType(obj, LongValue.class);
        if (null == other) {
            return false;
        }
        return (this.value == other.value);
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        // The hash depends on value alone, so instances that equals accepts hash alike.
        return Long.hashCode(this.value);
    }
}
