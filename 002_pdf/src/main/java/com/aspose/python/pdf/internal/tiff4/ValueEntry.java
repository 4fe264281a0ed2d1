/*
 * Base for the array-valued TIFF entries. A subclass supplies its element size, its array as a
 * SystemArray, and a writeBody for the inline case. This class derives the count and the separate
 * data length from those, and chooses between writing an offset or the body itself.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public abstract class ValueEntry extends TiffDataType {
    public abstract long getElementSize();

    public abstract SystemArray getData();

    @Override
    public final long getCount() {
        long length = 0;
        if (getData() != null) {
            // Null data counts as zero elements.
            length = TypeHelper.toUInt32(getData().getLength(), 9);
        }
        return length;
    }

    // values of up to four bytes are stored inline, so they need no separate data
    @Override
    public final long getDataLength() {
        // For three shorts, 2 * 3 = 6 bytes must go in a separate block. For two shorts the
        // product is 4, so the result becomes 0.
        long length = TypeHelper.toUInt32(TypeHelper.toUInt32(getElementSize(), 10) * TypeHelper.toUInt32(getCount(), 10), 10);
        if (TypeHelper.toUInt32(length, 10) <= 4) {
            length = 0;
        }
        return length;
    }

    protected ValueEntry(int tag) {
        super(tag);
    }

    @Override
    protected final void writeValue(TiffStreamWriter dataStream, long valueOffset) {
        // A nonzero data length means the values were placed elsewhere, and only their offset goes
        // into the slot.
        if (TypeHelper.toUInt32(getDataLength(), 10) > 0) {
            dataStream.writeUInt(valueOffset);
        } else {
            if (getData() == null) {
                // With no data, the four-byte slot is filled with a zero int.
                dataStream.writeInt32(0);
            } else {
                writeBody(dataStream);
            }
        }
    }

    /**
     * Each subclass writes its values and then zero padding up to four bytes, filling the slot.
     * writeValue calls this only when getDataLength is zero and getData is not null.
     */
    protected abstract void writeBody(TiffStreamWriter dataStream);
}
