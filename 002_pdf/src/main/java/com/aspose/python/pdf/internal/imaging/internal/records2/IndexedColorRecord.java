/*
 * Writes a colour entry as a 16-bit index followed by colour bytes produced by
 * ColorComponentWriter. Both the index and the colour are passed to that writer. The constructor
 * starts the record at index 0 with white.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.colors.ColorComponentWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.brushes.Color2;

public final class IndexedColorRecord extends LayoutRecord {
    /**
     * Replaced by the constructor's setColor call, so a new record starts with white, not with the
     * default Color2.
     */
    private Color2 color = new Color2();
    private int index;

    public IndexedColorRecord() {
        setFlags((short) 1010);
        setIndex(0);
        setColor(Color2.getWhite().Clone());
    }

    /**
     * Fixed at 10: 2 bytes for the index plus the colour bytes ColorComponentWriter returns.
     */
    @Override
    public int getPayloadSize() {
        return 10;
    }

    public final Color2 getColor() {
        return color.Clone();
    }

    public final void setColor(Color2 value) {
        color = value.Clone();
    }

    @Override
    public int getDataLength() {
        return 5;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        // Only the low 16 bits of the index are written. For example, 65537 is written as 1.
        stream.write(ByteConverter.toBytesShort(getIndex() & 0xFFFF));
        stream.write(ColorComponentWriter.toBytes(getIndex(), getColor().Clone()));
    }
}
