package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;

/**
 * Compresses the bytes of one TIFF strip at a time with LZW as TIFF writes it: codes most
 * significant bit first, a clear code first, the end code last, and the code width growing one
 * code early (at 511, 1023 and 2047). begin opens a strip, finish closes it and hands its bytes and
 * row count to the row processor.
 */
public class StripCompressor
{
    private static final int MAX_BITS = 12;
    private static final int TABLE_SIZE = 5003;

    private final RowBufferProcessor target;
    private final int clearCode;
    private final int endCode;
    private final int[] hashCodes = new int[TABLE_SIZE];
    private final int[] hashKeys = new int[TABLE_SIZE];
    private byte[] output = new byte[4096];
    private int outputLength;
    private long bitBuffer;
    private int bitCount;
    private int codeWidth;
    private int nextCode;
    private int prefix;

    /**
     * @param target     Receives the compressed bytes of each strip.
     * @param symbolBits The bits of one input symbol (8 for bytes): the clear code is 2^symbolBits.
     */
    public StripCompressor(RowBufferProcessor target, int symbolBits)
    {
        this.target = target;
        this.clearCode = 1 << symbolBits;
        this.endCode = this.clearCode + 1;
    }

    public void begin()
    {
        this.outputLength = 0;
        this.bitBuffer = 0;
        this.bitCount = 0;
        this.prefix = -1;
        this.resetTable();
        this.writeCode(this.clearCode);
    }

    public void write(byte[] buffer, int count)
    {
        for (int i = 0; i < count; i++)
        {
            int symbol = buffer[i] & 0xFF;
            if (this.prefix < 0)
            {
                this.prefix = symbol;
                continue;
            }
            int key = (this.prefix << 8) | symbol;
            int slot = find(key);
            if (this.hashKeys[slot] == key)
            {
                this.prefix = this.hashCodes[slot];
                continue;
            }
            this.writeCode(this.prefix);
            this.hashKeys[slot] = key;
            this.hashCodes[slot] = this.nextCode;
            this.addCode();
            this.prefix = symbol;
        }
    }

    /**
     * Ends the strip and hands its bytes, then its row count, to the row processor.
     */
    public void finish(int rows)
    {
        if (this.prefix >= 0)
        {
            this.writeCode(this.prefix);
            this.prefix = -1;
            // The decoder adds an entry for this code too, so the width follows as for any code.
            this.addCode();
        }
        this.writeCode(this.endCode);
        if (this.bitCount > 0)
        {
            this.putByte((int) (this.bitBuffer << (8 - this.bitCount)));
            this.bitCount = 0;
        }
        this.target.processBuffer(this.output, this.outputLength);
        this.outputLength = 0;
        this.target.finishRows(rows);
    }

    /**
     * Counts a new table entry. The width grows once the next code no longer fits, which the
     * decoder, one entry behind, sees one code early; a full table is cleared.
     */
    private void addCode()
    {
        this.nextCode++;
        if (this.nextCode >= (1 << MAX_BITS) - 2)
        {
            this.writeCode(this.clearCode);
            this.resetTable();
        }
        else if (this.nextCode > (1 << this.codeWidth) - 1)
        {
            this.codeWidth++;
        }
    }

    private void resetTable()
    {
        java.util.Arrays.fill(this.hashKeys, -1);
        this.codeWidth = 9;
        this.nextCode = this.endCode + 1;
    }

    private int find(int key)
    {
        int slot = (key * 31 + (key >>> 12)) % TABLE_SIZE;
        if (slot < 0)
        {
            slot += TABLE_SIZE;
        }
        while (this.hashKeys[slot] != -1 && this.hashKeys[slot] != key)
        {
            slot = slot + 1 == TABLE_SIZE ? 0 : slot + 1;
        }
        return slot;
    }

    private void writeCode(int code)
    {
        this.bitBuffer = (this.bitBuffer << this.codeWidth) | code;
        this.bitCount += this.codeWidth;
        while (this.bitCount >= 8)
        {
            this.bitCount -= 8;
            this.putByte((int) (this.bitBuffer >>> this.bitCount));
        }
        this.bitBuffer &= (1L << this.bitCount) - 1;
    }

    private void putByte(int value)
    {
        if (this.outputLength == this.output.length)
        {
            this.output = java.util.Arrays.copyOf(this.output, this.output.length * 2);
        }
        this.output[this.outputLength++] = (byte) value;
    }
}
