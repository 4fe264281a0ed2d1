/*
 * Describes where one rectangle's pixel bytes lie in a bitmap stream.
 * StreamBitmapReader.getRowSpan in this package fills the fields directly, and readers then step
 * from row to row using stride.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

public class RowSpan extends CloneableBase {

    /**
     * Absolute stream position of the rectangle's first byte in its top row, with the header's
     * data offset already added.
     */
    long byteOffset;
    /**
     * Signed step in bytes from one row to the next. It is negative when rows are stored
     * bottom-up, so adding it moves up through the file.
     */
    long stride;
    /**
     * Bytes to read per row. When the rectangle reaches the image's right edge, this runs to the
     * end of the stored row.
     */
    int byteSpan;
    /**
     * Bit position of the first pixel inside the first byte, from 0 to 7.
     */
    int bitShift;
    /**
     * True when the span ends on a byte boundary or at the image's right edge.
     */
    boolean endAligned;
    /**
     * Bytes up to the rectangle's own right edge, before any widening to the row end.
     */
    int firstByteSpan;

    public RowSpan() {
    }

    /**
     * Field-by-field copy used by duplicate.
     */
    public RowSpan(RowSpan obj) {
        this.byteOffset = obj.byteOffset;
        this.stride = obj.stride;
        this.byteSpan = obj.byteSpan;
        this.bitShift = obj.bitShift;
        this.endAligned = obj.endAligned;
        this.firstByteSpan = obj.firstByteSpan;
    }

    public int getByteSpan() {
        return this.byteSpan;
    }

    public int getBitShift() {
        return this.bitShift;
    }

    public void copyTo(RowSpan obj) {
        obj.byteOffset = this.byteOffset;
        obj.stride = this.stride;
        obj.byteSpan = this.byteSpan;
        obj.bitShift = this.bitShift;
        obj.endAligned = this.endAligned;
        obj.firstByteSpan = this.firstByteSpan;
    }

    public RowSpan duplicate() {
        return new RowSpan(this);
    }

    private boolean fieldsEqual(RowSpan obj) {
        return obj.byteOffset == this.byteOffset && obj.stride == this.stride && obj.byteSpan == this.byteSpan
                && obj.bitShift == this.bitShift && obj.endAligned == this.endAligned
                && obj.firstByteSpan == this.firstByteSpan;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RowSpan)) {
            return false;
        }
        return fieldsEqual((RowSpan) obj);
    }

    @Override
    public int hashCode() {
        // Mixes only a subset of the fields that equals checks, which keeps equal spans hashing
        // alike.
        return (int) (this.byteOffset ^ (this.endAligned ? 1 : 0) ^ this.stride);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj) {
        copyTo((RowSpan) obj);
    }
}
