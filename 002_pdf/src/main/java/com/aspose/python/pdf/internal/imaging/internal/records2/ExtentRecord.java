/*
 * Writes a fixed 16-byte body made of two FixedNumber bounds, each followed by a pair of
 * coordinates. The minimum group is written first, then the maximum group. Both FixedNumber fields
 * start out null and must be set before writeBody runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public final class ExtentRecord extends LayoutRecord {
    /**
     * Left null by the constructor. writeBody calls getFirst and getSecond on it, so an unset
     * value throws there.
     */
    private FixedNumber minimum;
    private FixedNumber maximum;
    /**
     * The coordinates are held as int but are cast to short when written. For example, 70000 is
     * written as 4464, because 70000 − 65536 = 4464.
     */
    private int xMin;
    private int xMax;
    private int yMin;
    private int yMax;

    public ExtentRecord() {
        setFlags((short) 1005);
    }

    @Override
    public int getPayloadSize() {
        // Matches the eight writes in writeBody when each emits 2 bytes.
        return 16;
    }

    @Override
    public int getDataLength() {
        return 5;
    }

    public FixedNumber getMinimum() {
        return minimum;
    }

    public void setMinimum(FixedNumber minimum) {
        this.minimum = minimum;
    }

    public FixedNumber getMaximum() {
        return maximum;
    }

    public void setMaximum(FixedNumber maximum) {
        this.maximum = maximum;
    }

    public int getXMin() {
        return xMin;
    }

    public void setXMin(int value) {
        xMin = value;
    }

    public int getXMax() {
        return xMax;
    }

    public void setXMax(int value) {
        xMax = value;
    }

    public int getYMin() {
        return yMin;
    }

    public void setYMin(int value) {
        yMin = value;
    }

    public int getYMax() {
        return yMax;
    }

    public void setYMax(int value) {
        yMax = value;
    }

    @Override
    protected void writeBody(OffsetStream stream) {
        // The order is minimum's two parts, xMin, yMin, then maximum's two parts, xMax, yMax. The
        // x and y fields are interleaved with the bounds, not grouped together.
        stream.write(ByteConverter.toBytesShort(minimum.getFirst()));
        stream.write(ByteConverter.toBytesShort(minimum.getSecond()));
        stream.write(ByteConverter.toBytes((short) xMin));
        stream.write(ByteConverter.toBytes((short) yMin));
        stream.write(ByteConverter.toBytesShort(maximum.getFirst()));
        stream.write(ByteConverter.toBytesShort(maximum.getSecond()));
        stream.write(ByteConverter.toBytes((short) xMax));
        stream.write(ByteConverter.toBytes((short) yMax));
    }
}
