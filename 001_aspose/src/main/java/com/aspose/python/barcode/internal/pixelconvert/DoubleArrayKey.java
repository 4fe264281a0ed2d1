/*
 * Wraps a double array so it can serve as a hash-map key that is compared by content. Equality and
 * hash both reduce each element through ByteConverter.doubleToLong, so keys that compare equal
 * always hash the same.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;

class DoubleArrayKey
{
    private double[] values;

    public DoubleArrayKey(double[] array)
    {
        this.values = ArrayUtils.copyArray(array);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Requires TypeHelper.typeOf to report the same type for both objects before the arrays
        // are compared element by element.
        return this == obj ||
                (obj != null && TypeHelper.typeOf(this) == TypeHelper.typeOf(obj) && DoubleArrayKey.doublesEqual(this.values, ((DoubleArrayKey) obj).values));
    }

    @Override
    public int hashCode()
    {
        return hashDoubles(this.values);
    }

    public static int hashDoubles(double[] values)
    {
        // A null array hashes to 0, and an empty array hashes to 1.
        if (values == null)
        {
            return 0;
        }
        int result = 1;
        for (int i = 0; i < values.length; i++)
        {
            long bits = ByteConverter.doubleToLong(values[i]);
            result = (31 * result) + (int) (bits ^ (bits >> 32));
        }
        return result;
    }

    public static boolean doublesEqual(double[] d1, double[] d2)
    {
        if (d1 == d2)
        {
            return true;
        }
        // Two null references count as equal through the identity check above; a single null or a
        // length mismatch is unequal.
        if (d1 == null || d2 == null || d1.length != d2.length)
        {
            return false;
        }
        for (int i = 0; i < d1.length; i++)
        {
            if (ByteConverter.doubleToLong(d1[i]) != ByteConverter.doubleToLong(d2[i]))
            {
                return false;
            }
        }
        return true;
    }
}
