/*
 * Base for records whose payload is one color. writeBytes reads the color from the byte array,
 * writeTo stores it back and advances four bytes, and subclasses use the field during playback.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Color;
import java.io.IOException;

public abstract class ColorRecordBase extends Record
{
    /**
     * Package-visible so subclasses can read it in play; it stays null until a constructor or
     * writeBytes sets it.
     */
    Color color;

    protected ColorRecordBase()
    {
    }

    public ColorRecordBase(Color color)
    {
        this.color = color;
    }

    @Override
    public void writeBytes(byte[] data, int startIndex, int length)
        throws BarcodeRuntimeException, IOException
    {
        this.color = ByteUtils.readColor(data, startIndex);
    }

    @Override
    public int getFlags()
    {
        return 4;
    }

    @Override
    public int writeTo(byte[] bytes, int startIndex)
    {
		// Int32
		ByteUtils.writeColor(bytes, startIndex, this.color);
        startIndex += 4;
        return startIndex;
    }
}
