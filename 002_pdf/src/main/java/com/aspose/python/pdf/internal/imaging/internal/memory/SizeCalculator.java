package com.aspose.python.pdf.internal.imaging.internal.memory;

import com.aspose.python.pdf.internal.imaging.internal.sizing.SizeOf;

/**
 * The bytes a number of values of a type take in memory.
 */
public final class SizeCalculator {
    private SizeCalculator() {
    }

    /**
     * The bytes of count values of the type: 10 ints take 40.
     */
    public static long sizeOf(Class<?> type, long count) {
        return SizeOf.sizeOf(type) * count;
    }

    /**
     * The bytes of count values of the type (sizeOf).
     */
    public static long calculateSize(Class<?> type, long count) {
        return sizeOf(type, count);
    }
}
