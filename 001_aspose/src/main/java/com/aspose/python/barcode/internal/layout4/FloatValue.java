package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/** A translatable representation of a floating point number. */
public class FloatValue extends ValueBase {

    /** The represented floating point number. */
    public float value = 0.0F;

    /** Initializes a new instance of the class. */
    public FloatValue(float value) {
        this.value = value;
    }

    /** Initializes a new instance of the class. */
    public FloatValue(FloatValue other) {
        this.value = other.value;
    }

    /** Determines whether two instances are equal. */
    public boolean equals(Object obj) {
        FloatValue other = NumberUtil.asType(obj, FloatValue.class);
        if (null == other) {
            return false;
        }
        // This is an exact comparison with no tolerance, so 0.1F and a value one ulp away are
        // unequal.
        return (this.value == other.value);
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
        // The hash depends on value alone, the only field equals reads.
        return Float.hashCode(this.value);
    }
}
