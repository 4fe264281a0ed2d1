package com.aspose.python.barcode.internal.jpeg3;

import java.util.Arrays;

public class ShortArrayHash
{
    /**
     * Returns standard array hash code.
     * @param value
     *            Array of shorts.
     * @return Standard array hash code.
     */
    public static long hash(short[] value)
    {
        // Content-based: equal arrays give equal hashes, and null gives 0. The int is widened to
        // long.
        return Arrays.hashCode(value);
    }
}
