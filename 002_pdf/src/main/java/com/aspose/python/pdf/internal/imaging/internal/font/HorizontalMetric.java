/*
 * Holds one advance width and left side bearing pair. It can be read from or written to font data
 * as two 16-bit values, and copied or compared by value. copy, clone and Clone all return a new
 * instance through copyTo, and equals compares the two fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;

public class HorizontalMetric extends CloneableBase {

    public int advanceWidth;

    public short leftSideBearing;

    public HorizontalMetric() {
    }

    public HorizontalMetric(int advanceWidth, short leftSideBearing) {
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
    }

    public HorizontalMetric(FontDataReader reader) {
        // Read unsigned, so widths up to 65535 stay positive; write masks back to 16 bits.
        this.advanceWidth = reader.readUInt16();
        this.leftSideBearing = reader.readInt16();
    }

    public final void write(FontDataWriter writer) {
        writer.writeUInt16(this.advanceWidth & 0xffff);
        writer.writeUInt16(this.leftSideBearing);
    }

    public void copyTo(HorizontalMetric o) {
        o.advanceWidth = this.advanceWidth;
        o.leftSideBearing = this.leftSideBearing;
    }

    public HorizontalMetric copy() {
        HorizontalMetric obj = new HorizontalMetric();
        copyTo(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return copy();
    }


    private boolean isSameMetric(HorizontalMetric other) {
        return other.advanceWidth == this.advanceWidth && other.leftSideBearing == this.leftSideBearing;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof HorizontalMetric)) {
            return false;
        }
        return isSameMetric((HorizontalMetric) obj);
    }

	/**
	 * Delegates to a.equals, so a must not be null; a null b gives false.
	 */
	public static boolean areEqual(HorizontalMetric a, HorizontalMetric b)
    {
        return a.equals(b);
    }

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object o)
	{
		copyTo((HorizontalMetric)o);
	}
}
