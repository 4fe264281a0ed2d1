/*
 * A record with one short payload that repeats ShortRecordBase's parsing and writing but extends
 * Record directly. Its playback passes the short to restoreLevel on the graphics object before the
 * base playback.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.io.IOException;

public final class ShortValueRecord extends Record
{
    short value;

    @Override
    public void writeBytes(byte[] data, int startIndex, int length)
        throws BarcodeRuntimeException, IOException
    {
        // Only the two bytes at startIndex are read; length is ignored, so any further payload
        // bytes are left unread.
        value = ByteUtils.readShort(data, startIndex);
    }

    @Override
    public int getType()
    {
        return 295;
    }

    @Override
    public int getFlags()
    {
        return 2;
    }

    @Override
    public int writeTo(byte[] bytes, int startIndex)
    {
		// short
		ByteUtils.writeShort(bytes, startIndex, this.value);
		startIndex += 2;
        // Returns the index just past the payload, for example 22 when startIndex is 20.
        return startIndex;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.restoreLevel(value);
        super.play(g, metaFile, coordinateMode);
    }
}
