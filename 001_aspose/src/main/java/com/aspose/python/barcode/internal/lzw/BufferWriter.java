/*
 * LzwBitWriter variant with fixed constructor arguments, whose flushBlock passes the array from
 * initTable() and the count to the sink and whose flushEmpty does nothing.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.pipeline.ByteSink;

class BufferWriter extends LzwBitWriter
{
    public BufferWriter(ByteSink nextBuffer, int resultCodeSize)
    {
        super(nextBuffer, resultCodeSize, 0, 1, 0, null, -1);
    }

    @Override
    protected void flushEmpty()
    {
        return;
    }

    @Override
    protected void flushBlock(int count)
    {
        this.getSink().writeBlock(this.initTable(), count);
    }
}
