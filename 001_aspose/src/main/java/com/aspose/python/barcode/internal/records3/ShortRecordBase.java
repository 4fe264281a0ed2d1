/*
 * Base for records with a single two-byte payload. writeBytes reads the short at startIndex,
 * writeTo writes it back and returns the index two bytes later, and subclasses read value in play.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.io.IOException;

abstract class ShortRecordBase extends Record
{
    short value;

    @Override
    public void writeBytes(byte[] data, int startIndex, int length)
        throws BarcodeRuntimeException, IOException
    {
        this.value = ByteUtils.readShort(data, startIndex);
    }

    @Override
    public int getFlags()
    {
        // Equals the two bytes that writeTo emits.
        return 2;
    }

    @Override
    public int writeTo(byte[] bytes, int startIndex)
    {
		// short
		ByteUtils.writeShort(bytes, startIndex, this.value);
		startIndex += 2;
        return startIndex;
    }
}
