package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The 20-byte form of the layer mask data: the mask's bounds, default colour and flags, then two
 * bytes kept as read (realFlags).
 */
public class LayerMaskV1 extends LayerMask {

    public static final int SIZE = 20;

    private short realFlags;

    public LayerMaskV1() {
        super(SIZE);
    }

    public short getRealFlags() {
        return this.realFlags;
    }

    public void setRealFlags(short value) {
        this.realFlags = value;
    }

    @Override
    public void writeTo(OffsetStream stream) {
        writeHeader(stream);
        stream.write(ByteConverter.toBytes(this.realFlags));
    }
}
