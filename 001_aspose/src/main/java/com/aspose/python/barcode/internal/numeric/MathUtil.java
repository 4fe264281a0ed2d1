/*
 * Tests whether a value's int-narrowed magnitude is a power of two by halving it while even; zero
 * passes too.
 */
package com.aspose.python.barcode.internal.numeric;

import com.aspose.python.barcode.internal.arrays.MathHelper;

public class MathUtil {

    public static boolean isPowerOfTwo(long value) {
        int num = MathHelper.abs((int) value);
        while (num > 1 && num % 2 == 0) {
            num = num >> 1;
        }
        return num <= 1;
    }
}
