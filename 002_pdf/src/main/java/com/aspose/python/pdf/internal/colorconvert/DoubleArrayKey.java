/*
 * Wraps a copy of a double array so it can serve as a hash dictionary key by value. Equality and
 * hashing both work on each element's doubleToInt64Bits pattern, so keys built from arrays with
 * identical bits match even after the original arrays change.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

class DoubleArrayKey {
    private double[] values;

    public DoubleArrayKey(double[] values) {
        this.values = ArrayUtils.copyDoubles(values);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Both objects must report the same ObjectHelper.getType to be equal.
        if (obj == null || ObjectHelper.getType(this) != ObjectHelper.getType(obj))
            return false;
        DoubleArrayKey other = (DoubleArrayKey)obj;
        return sameValues(this.values, other.values);
    }

    @Override
    public int hashCode() {
        return hashOf(this.values);
    }

    public static int hashOf(double[] values) {
        if (values == null)
            return 0;
        int result = 1;
        for (int i = 0; i < values.length; i++) {
            long bits = BitConverterHelper.doubleToInt64Bits(values[i]);
            // Each 64-bit pattern is folded by XOR of its halves into the usual 31-multiplier
            // hash; a null array hashes to 0 and an empty one to 1.
            result = 31 * result + (int)(bits ^ bits >> 32L);
        }
        return result;
    }

    public static boolean sameValues(double[] keyValues, double[] tabValues) {
        // The same reference, including two nulls, counts as equal.
        if (keyValues == tabValues)
            return true;
        if (keyValues == null || tabValues == null || keyValues.length != tabValues.length)
            return false;
        for (int i = 0; i < keyValues.length; i++) {
            if (BitConverterHelper.doubleToInt64Bits(keyValues[i]) != BitConverterHelper.doubleToInt64Bits(tabValues[i]))
                return false;
        }
        return true;
    }
}
