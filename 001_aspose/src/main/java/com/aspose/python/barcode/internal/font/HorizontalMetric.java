/*
 * Holds one horizontal metric record, an advance width and a signed left side bearing, that can be
 * read from or written to a binary stream and copied or compared by value. copy, clone, Clone and
 * CloneTo all go through copyTo.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.arrays.ObjectHelper;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class HorizontalMetric extends TypedBase {

    public int advanceWidth;
    public short leftSideBearing;

    public HorizontalMetric() {
    }

    public HorizontalMetric(int advanceWidth, short leftSideBearing) {
        this.advanceWidth = advanceWidth;
        this.leftSideBearing = leftSideBearing;
    }

    public HorizontalMetric(BinaryReader reader) {
        advanceWidth = reader.readUShort();
        leftSideBearing = reader.readShort();
    }

    public final void write(BinaryWriter writer) {
        // The advance width is masked to its low 16 bits, so 65536 would be written as 0.
        writer.writeUShort(advanceWidth & 0xffff);
        writer.writeUShort(leftSideBearing);
    }

    /**
     * Copies both fields into the given target, overwriting its values.
     */
    public void copyTo(HorizontalMetric other) {
        HorizontalMetric target = other == null ? new HorizontalMetric() : other;

        target.advanceWidth = advanceWidth;
        target.leftSideBearing = leftSideBearing;
    }

    public HorizontalMetric copy() {
        HorizontalMetric copy = new HorizontalMetric();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean matches(HorizontalMetric other) {
        return (other.advanceWidth == advanceWidth && other.leftSideBearing == leftSideBearing);
    }

    /**
     * Two metrics are equal when both fields match; the null and identity checks come first, then
     * the type test.
     */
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
        return matches((HorizontalMetric) obj);
    }

    /**
     * Delegates to left.equals, so left must not be null, while a null right gives false.
     */
    public static boolean areEqual(HorizontalMetric left, HorizontalMetric right) {
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * The cast requires o to be a HorizontalMetric; any other type throws ClassCastException.
     */
    @Override
    public void CloneTo(Object o) {
        copyTo((HorizontalMetric) o);
    }
}
