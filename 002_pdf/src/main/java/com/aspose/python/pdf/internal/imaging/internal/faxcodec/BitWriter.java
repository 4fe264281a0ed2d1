package com.aspose.python.pdf.internal.imaging.internal.faxcodec;

import com.aspose.python.barcode.internal.lzw2.CodeState;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;

/**
 * Packs CCITT code words, most significant bit first, into bytes for a row processor. The whole
 * bytes of a row are handed on when the row ends; a partly written byte stays until it is filled or
 * aligned.
 */
public class BitWriter
{
    private final RowBufferProcessor target;
    private byte[] buffer;
    private int byteCount;
    private int currentByte;
    private int pendingBits;
    private long bitsWritten;

    public BitWriter(RowBufferProcessor target, int width)
    {
        this.target = target;
        // A row of width pixels codes into at most about width / 2 bytes of run codes.
        this.buffer = new byte[Math.max(16, width / 2 + 16)];
    }

    /**
     * The bits written so far; modulo 8 it is the bit offset in the current byte.
     */
    public final int getBitsWritten()
    {
        return (int) this.bitsWritten;
    }

    /**
     * Writes the code of the word (its secondary value) in as many bits as its length (its primary
     * value).
     */
    public final void write(CodeState word)
    {
        int length = word.getPrimary();
        int code = word.getSecondary();
        for (int i = length - 1; i >= 0; i--)
        {
            this.currentByte = (this.currentByte << 1) | ((code >>> i) & 1);
            this.pendingBits++;
            if (this.pendingBits == 8)
            {
                this.putByte();
            }
        }
        this.bitsWritten += length;
    }

    /**
     * Fills a partly written byte with zero bits.
     */
    public final void alignToByte()
    {
        if (this.pendingBits != 0)
        {
            this.bitsWritten += 8 - this.pendingBits;
            this.currentByte <<= 8 - this.pendingBits;
            this.putByte();
        }
    }

    /**
     * Hands the row's whole bytes to the processor and tells it that the row is finished.
     */
    public final void endRow()
    {
        if (this.byteCount > 0)
        {
            this.target.processBuffer(this.buffer, this.byteCount);
            this.byteCount = 0;
        }
        this.target.finishRow();
    }

    private void putByte()
    {
        if (this.byteCount == this.buffer.length)
        {
            byte[] grown = new byte[this.buffer.length * 2];
            System.arraycopy(this.buffer, 0, grown, 0, this.byteCount);
            this.buffer = grown;
        }
        this.buffer[this.byteCount++] = (byte) this.currentByte;
        this.currentByte = 0;
        this.pendingBits = 0;
    }
}
