package com.aspose.python.barcode.internal.databar;

/**
 * The finder pattern sequence that a DataBar Expanded symbol of minCount to maxCount symbol
 * characters (check character included) carries; patterns are numbered 1 (A1) to 12 (F2).
 */
class SymbolRange
{
    public int minCount;
    public int maxCount;
    public int[] finderPatterns;

    public SymbolRange(int minCount, int maxCount, int[] finderPatterns)
    {
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.finderPatterns = finderPatterns;
    }
}
