/*
 * Packs each LZW code from LzwEncoder into bytes, most significant bit first, and collects the
 * bytes into runs of at most 255 that go to the ByteSink. flush first lets the base class write
 * the last string's code, then writes the end code, the partial run, the leftover bits as one more
 * run and the transparentIndex argument as a byte, and zeroes all packing state.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.pipeline.ByteSink;

public class BlockEncoder extends LzwEncoder
{
    private byte[] blockBuffer = new byte[255];
    private final ByteSink output;
    private byte blockLength;
    private int bitBuffer;
    private int bitCount;
    public BlockEncoder(ByteSink bufferProcessor, int resultCodeSize)
    {
        super(resultCodeSize, 2);
        if (bufferProcessor == null)
        {
            throw new ArgumentNullException("bufferProcessor");
        }

        this.output = bufferProcessor;
    }

    @Override
    protected int adjustLimit(int index)
    {
        // Lowers maxCode by one. For root size 8 at 9 bits it becomes 512 - 258 - 1 = 253.
        return index - 1;
    }

    @Override
    protected void writeCode(int resultCodeSize)
    {
        // Bits shifted out of the int were already written, and at most 7 leftover bits plus 12
        // new ones matter. Example at width 3: codes 101, 011 and 110 leave 9 bits, so the loop
        // writes 10101111 and keeps one bit.
        bitBuffer = (bitBuffer << getBitWidth()) | resultCodeSize;
        bitCount += getBitWidth();
        while (bitCount >= 8)
        {
            blockBuffer[blockLength++ & 0xFF] = (byte)(bitBuffer >> (bitCount - 8));
            if ((blockLength & 0xFF) == blockBuffer.length)
            {
                emitBlock(blockLength);
                blockBuffer = new byte[255];
                blockLength = 0;
            }

            bitCount -= 8;
        }
    }

    private void emitBlock(byte count)
    {
        output.writeBlock(blockBuffer, count & 0xFF);
    }

    @Override
    public void flush(int transparentIndex)
    {
        super.flush(transparentIndex);
        writeCode(getEndCode());
        if ((blockLength & 0xFF) > 0)
        {
            emitBlock(blockLength);
        }

        blockLength = 0;
        if (bitCount > 0)
        {
            blockBuffer[blockLength++ & 0xFF] = (byte)(bitBuffer << (8 - bitCount));
        }

        output.writeBlock(blockBuffer, blockLength & 0xFF);
        output.writeByte(transparentIndex);
        bitCount = 0;
        blockLength = 0;
        bitBuffer = 0;
    }
}
