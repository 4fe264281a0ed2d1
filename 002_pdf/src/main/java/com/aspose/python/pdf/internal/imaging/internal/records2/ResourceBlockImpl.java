package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;

/**
 * An image resource kept as its data bytes, written back unchanged (the resources a TIFF frame
 * carries, which resources2.TiffFrameConverter hands on as they are).
 */
public final class ResourceBlockImpl extends LayoutRecord {
    private final byte[] data;

    public ResourceBlockImpl(byte[] data) {
        this.data = data;
    }

    /**
     * The resource id, which the record stores as its flags word.
     */
    public void setId(short value) {
        setFlags(value);
    }

    @Override
    public int getPayloadSize() {
        return data.length;
    }

    /**
     * The earliest format version any resource has; raw data asks for no later one.
     */
    @Override
    public int getDataLength() {
        return 4;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        stream.write(data);
    }
}
