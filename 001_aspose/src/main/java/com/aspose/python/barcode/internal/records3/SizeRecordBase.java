/*
 * Base for records whose payload is a width and height stored as two shorts, height first.
 * Subclasses construct the Dimension themselves and use it in playback.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Dimension;
import java.io.IOException;

public abstract class SizeRecordBase extends Record
{
    protected Dimension size;

    @Override
    public void writeBytes(byte[] data, int startIndex, int length)
        throws BarcodeRuntimeException, IOException
    {
        // Width comes from the second short and height from the first, so the bytes at offset 0
        // hold height and those at offset 2 hold width.
        int width = ByteUtils.readShort(data, startIndex + 2);
        int height = ByteUtils.readShort(data, startIndex);
        size = new Dimension(width, height);
    }

    @Override
    public int getFlags()
    {
        return 4;
    }

    @Override
    public int writeTo(byte[] bytes, int startIndex)
    {
        ByteUtils.writeDimensionShortReversed(bytes, startIndex, size);
        startIndex += 4;
        return startIndex;
    }
}
