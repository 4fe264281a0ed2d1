/*
 * Base for records whose payload is four shorts, an origin and an extent for each axis. writeBytes
 * and writeTo walk the fields in the same order, so a written payload parses back into the same
 * fields.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records2.Record;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.io.IOException;

abstract class RectRecordBase extends Record
{
    short originX;

    short extentX;

    short originY;

    short extentY;

    protected RectRecordBase()
    {
    }

    /**
     * Takes the origin and the extent on each axis.
     */
    protected RectRecordBase(short xOrigin, short xExtent, short yOrigin, short yExtent)
    {
        originX = xOrigin;
        extentX = xExtent;
        originY = yOrigin;
        extentY = yExtent;
    }

    // the fields are stored in reverse order
    @Override
    public void writeBytes(byte[] data, int startIndex, int length)
        throws BarcodeRuntimeException, IOException
    {
        // Each field takes two bytes. For startIndex 10, extentY is read at 10, originY at 12,
        // extentX at 14 and originX at 16. The length argument is not consulted.
        extentY = ByteUtils.readShort(data, startIndex);
        startIndex += 2;
        originY = ByteUtils.readShort(data, startIndex);
        startIndex += 2;
        extentX = ByteUtils.readShort(data, startIndex);
        startIndex += 2;
        originX = ByteUtils.readShort(data, startIndex);
        startIndex += 2;
    }

    @Override
    public int getFlags()
    {
        // Matches the eight bytes writeTo advances over: four shorts of two bytes each.
        return 8;
    }

    @Override
    public int writeTo(byte[] bytes, int startIndex)
    {
		// short
		ByteUtils.writeShort(bytes, startIndex, this.extentY);
		startIndex += 2;
		// short
		ByteUtils.writeShort(bytes, startIndex, this.originY);
		startIndex += 2;
		// short
		ByteUtils.writeShort(bytes, startIndex, this.extentX);
		startIndex += 2;
		// short
		ByteUtils.writeShort(bytes, startIndex, this.originX);
		startIndex += 2;
        return startIndex;
    }
}
