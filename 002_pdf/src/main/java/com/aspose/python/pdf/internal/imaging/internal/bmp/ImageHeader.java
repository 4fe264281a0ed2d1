/*
 * Holds the fields of a bitmap header: plane count, data offset, color count, compression, image
 * size and bits per pixel. Copying always goes through copyTo, which duplicate, Clone and CloneTo
 * reuse. Only bitsPerPixel is private; the other fields are package-private and are set directly
 * by code in the same package.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

public class ImageHeader extends CloneableBase {
    public static final int HEADER_SIZE = 14;

    int planeCount;

    long dataOffset;

    int colorCount;

    int compression;

    long imageSize;

    private int bitsPerPixel;

    /**
     * The mask keeps only the low 32 bits, so the size reads as an unsigned 32-bit value. For
     * example, setImageSize(-1) stores and returns 4294967295.
     */
    public long getImageSize() {
        return this.imageSize & 4294967295L;
    }

    public void setImageSize(long value) {
        this.imageSize = value & 4294967295L;
    }

    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    public void setBitsPerPixel(int value) {
        this.bitsPerPixel = value;
    }

    /**
     * Copies the raw field values, overwriting every field of the target. The target must not be
     * null.
     */
    public void copyTo(ImageHeader obj) {
        obj.planeCount = this.planeCount;
        obj.dataOffset = this.dataOffset;
        obj.colorCount = this.colorCount;
        obj.compression = this.compression;
        obj.imageSize = this.imageSize;
        obj.bitsPerPixel = this.bitsPerPixel;
    }

    public ImageHeader duplicate() {
        ImageHeader obj = new ImageHeader();
        copyTo(obj);
        return obj;
    }

    private boolean fieldsEqual(ImageHeader obj) {
        return obj.planeCount == this.planeCount && obj.dataOffset == this.dataOffset
                && obj.colorCount == this.colorCount && obj.compression == this.compression
                && obj.imageSize == this.imageSize && obj.bitsPerPixel == this.bitsPerPixel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageHeader)) {
            return false;
        }
        return fieldsEqual((ImageHeader) obj);
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals compares, so equal headers always get equal hash codes.
        return (int) (this.imageSize ^ this.planeCount ^ this.dataOffset | this.colorCount | this.compression & this.imageSize ^ this.bitsPerPixel);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj) {
        // Casts without a check, so an argument that is not an ImageHeader throws
        // ClassCastException.
        copyTo((ImageHeader) obj);
    }
}
