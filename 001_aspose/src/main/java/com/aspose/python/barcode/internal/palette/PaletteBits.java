package com.aspose.python.barcode.internal.palette;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.pipeline.Buffer;

/**
 Bit-size helper.
*/
class PaletteBits
{
    /**
     * Maps palette sizes 2 to 256 (powers of two only) to their bit counts.
     */
    private static final HashDictionary<Integer, Integer> log2Table = new HashDictionary<Integer, Integer>();
    /**
     * Inverse of log2Table: bit counts 1 to 8 to palette sizes.
     */
    private static final HashDictionary<Integer, Integer> powerOfTwoTable;
    
    static
    {
        log2Table.add(2, 1);
        log2Table.add(4, 2);
        log2Table.add(8, 3);
        log2Table.add(16, 4);
        log2Table.add(32, 5);
        log2Table.add(64, 6);
        log2Table.add(128, 7);
        log2Table.add(256, 8);
        powerOfTwoTable = new HashDictionary<Integer, Integer>();
        powerOfTwoTable.add(1, 2);
        powerOfTwoTable.add(2, 4);
        powerOfTwoTable.add(3, 8);
        powerOfTwoTable.add(4, 16);
        powerOfTwoTable.add(5, 32);
        powerOfTwoTable.add(6, 64);
        powerOfTwoTable.add(7, 128);
        powerOfTwoTable.add(8, 256);
    }
    
    /**
     Computes bits required to store given palette.
     
     @param palette Palette to compute bits for.
     @return Bits that will be storing the data.
    */
    public static int bitsFor(Buffer palette)
    {
        // A null palette needs 0 bits. Only counts of 2, 4, and so on up to 256 have an entry.
        return palette != null ? log2Table.get(palette.getCount()) : 0;
    }
    
    /**
     Computes size of palette to carry given number of bits.
     
     @param bits Bits to compute size for.
     @return Size of palette required to carry such bits.
    */
    public static int sizeFor(int bits)
    {
        // For example, 4 bits give 16 entries; only 1 to 8 are in the table.
        return powerOfTwoTable.get(bits);
    }
}
