/*
 * A layout record whose body is one int angle: the constructor sets the flags word to 1037,
 * getPayloadSize reports the 4 bytes that writeBody emits, and the base class writes the body.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;

/**
 * The global lighting angle of the layer effects (resource 1037), in degrees.
 */
public final class GlobalAngleRecord extends LayoutRecord {
    /**
     * Defaults to 30 when no angle is set.
     */
    private int angle = 30;

    public GlobalAngleRecord() {
        setFlags((short) 1037);
    }

    public int getAngle() {
        return this.angle;
    }

    public void setAngle(int value) {
        this.angle = value;
    }

    @Override
    public int getPayloadSize() {
        return 4;
    }

    /**
     * The format version that introduced the resource.
     */
    @Override
    public int getDataLength() {
        return 5;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        // getPayloadSize returns 4 for these bytes, so changing the written width means changing
        // that value too.
        stream.write(ByteConverter.toBytes(this.angle));
    }
}
