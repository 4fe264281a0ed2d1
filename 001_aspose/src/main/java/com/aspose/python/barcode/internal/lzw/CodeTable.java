/*
 * Holds the code-width bookkeeping shared by the LZW encoder and decoder: the clear, end and first
 * codes derived from the root code size, the current width with its bit mask, and maxCode, the
 * fill level at which subclasses widen codes. reset and increaseBitWidth keep width and maxCode in
 * step, and adjustLimit lets a subclass shift maxCode.
 */
package com.aspose.python.barcode.internal.lzw;

abstract class CodeTable
{
    /**
     * Codes never grow past 12 bits; reset and increaseBitWidth clamp to it.
     */
    public static final int MAX_CODE_BITS = 12;
    public static final int BYTE_MASK = 255;

    private int bitWidth;
    private int mask;
    private int maxCode;
    private final int terminalBits;
    private int codeSize;
    private final int clearCode;
    private final int endCode;
    private final int firstCode;

    /**
     * Accepts root sizes 2 through 8 and throws for anything else. For 8: bitWidth 9, mask 511,
     * clear code 256, end code 257, first code 258.
     */
    protected CodeTable(int resultCodeSize, int terminalBits)
    {
        if (resultCodeSize > 8)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        }

        if (resultCodeSize < 1)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        }

        codeSize = resultCodeSize;

        if (codeSize == 1)
        {
            codeSize = 2;
        }

        if (resultCodeSize + 1 > MAX_CODE_BITS)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException(
                    "tableBitsSize",
                com.aspose.python.barcode.internal.arrays.StringHelper.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", MAX_CODE_BITS));
        }

        if (resultCodeSize < 2)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
        }

        bitWidth = codeSize + 1;
        mask = (1 << bitWidth) - 1;
        clearCode = 1 << resultCodeSize;
        endCode = clearCode + 1;
        firstCode = endCode + 1;
        this.terminalBits = terminalBits;
    }

    public final int getTerminalBits()
    {
        return terminalBits;
    }

    public final int getEndCode()
    {
        return endCode;
    }

    public final int getClearCode()
    {
        return clearCode;
    }

    public final int getFirstCode()
    {
        return firstCode;
    }

    public final int getCodeSize()
    {
        return codeSize;
    }

    protected final int getBitWidth()
    {
        return bitWidth;
    }

    /**
     * Only widths 2 to 12 are accepted, and the mask is recomputed only when the width changes;
     * width 10 gives 1023.
     */
    protected final void setBitWidth(int value)
    {
        if (value > MAX_CODE_BITS)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException(
                    "value",
                com.aspose.python.barcode.internal.arrays.StringHelper.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", MAX_CODE_BITS));
        }

        if (value < 2)
        {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
        }

        if (bitWidth != value)
        {
            bitWidth = value;
            mask = (1 << bitWidth) - 1;
        }
    }

    protected final int getMask()
    {
        return mask;
    }

    protected final int getMaxCode()
    {
        return maxCode;
    }

    /**
     * maxCode is the number of codes above firstCode that fit in the current width, passed through
     * adjustLimit. At 12 bits with firstCode 258 that is 3838 before adjustment.
     */
    protected final void updateMaxCode()
    {
        this.maxCode = adjustLimit(((1 << getBitWidth()) - getFirstCode()));
    }

    /**
     * Returns the width to root size plus one, as after a clear code, and recomputes maxCode for
     * it.
     */
    protected final void reset()
    {
        int bitWidth = codeSize + 1;
        if (bitWidth > MAX_CODE_BITS)
        {
            bitWidth = MAX_CODE_BITS;
        }

        setBitWidth(bitWidth);
        this.maxCode = adjustLimit(((1 << getBitWidth()) - getFirstCode()));
    }

    /**
     * At 12 bits the width stays 12 and only maxCode is recomputed.
     */
    protected final void increaseBitWidth()
    {
        int bitWidth = getBitWidth() + 1;
        if (bitWidth > MAX_CODE_BITS)
        {
            bitWidth = MAX_CODE_BITS;
        }

        setBitWidth(bitWidth);
        this.maxCode = adjustLimit(((1 << getBitWidth()) - getFirstCode()));
    }

    /**
     * Hook for subclasses; the default leaves the limit unchanged.
     */
    protected int adjustLimit(int index)
    {
        return index;
    }
}
