package com.aspose.python.barcode.internal.tables;

import com.aspose.barcode.BarCodeException;

/**
 * The Han Xin Code symbol tables (ISO/IEC 20830): the data capacity and the error correction block
 * structure of each of the 84 versions at each of the four levels, and the positions of the
 * alignment patterns. The tables are not available here, so Han Xin Code is refused when its
 * version is chosen, before any of them is read.
 */
public final class BlockTable
{
    private static final String UNAVAILABLE = "Han Xin Code version and block tables are not available.";

    /** Per version and level: block count, data and check codewords of each block group. */
    public static final int[] hanXinBlocks = new int[0];

    /** Per version: the first alignment pattern position, the spacing and the count. */
    public static final int[] patternOffsets = new int[0];
    public static final int[] patternSpacings = new int[0];
    public static final int[] patternCounts = new int[0];

    private BlockTable()
    {
    }

    /**
     * The smallest version that holds the given number of bits at the level, -1 when none does.
     */
    public static int minimumVersion(int bitCount, int errorLevel)
    {
        throw new BarCodeException(UNAVAILABLE);
    }

    /**
     * The number of data codewords of the version at the level.
     */
    public static int getCapacity(int version, int errorLevel)
    {
        throw new BarCodeException(UNAVAILABLE);
    }
}
