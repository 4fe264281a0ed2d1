package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;

/**
 * The index of the transparent colour of an indexed image's palette (resource 1047).
 */
public final class TransparencyIndexRecord extends LayoutRecord {
    private short index;

    public TransparencyIndexRecord() {
        setFlags((short) 1047);
    }

    public short getIndex() {
        return this.index;
    }

    public void setIndex(short value) {
        this.index = value;
    }

    @Override
    public int getPayloadSize() {
        return 2;
    }

    /**
     * The format version that introduced the resource.
     */
    @Override
    public int getDataLength() {
        return 6;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(this.index));
    }
}
