package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Base of the row converters LightList chooses: converts the pixels of an area from the source
 * format to the target format, a block of rows at a time. A subclass does one block in convertRow
 * (source rows sourceLineSize bytes apart, target rows the given stride apart).
 */
public abstract class GroupCode {
    protected final int sourceLineSize;
    protected final int destinationLineSize;
    protected final int width;
    protected final int height;
    protected final PixelFormat sourceColorSpace;
    protected final PixelFormat targetColorSpace;
    protected final int sourceComponentCount;
    protected final int targetComponentCount;
    protected final int dataBitsPerPixel;
    /**
     * Offset just past the last byte of a whole source frame.
     */
    protected final int lastSourceByte;

    protected GroupCode(int sourceLineSize, int width, int height, PixelFormat sourceFormat, int sourceWidth,
                        PixelFormat targetFormat, int destinationLineSize) {
        this.sourceLineSize = sourceLineSize;
        this.destinationLineSize = destinationLineSize;
        this.width = sourceWidth;
        this.height = height;
        this.sourceColorSpace = sourceFormat;
        this.targetColorSpace = targetFormat;
        this.sourceComponentCount = sourceFormat.getComponentCount();
        this.targetComponentCount = targetFormat.getComponentCount();
        this.dataBitsPerPixel = sourceFormat.getBitsPerPixel();
        this.lastSourceByte = sourceLineSize * height;
    }

    /**
     * Converts height rows of width pixels, starting originX pixels into the source row at
     * sourceOffset, into target rows targetStride bytes apart from targetOffset.
     */
    protected abstract void convertRow(byte[] source, int sourceOffset, int originX, int width, int height,
                                       byte[] target, int targetOffset, int targetStride);

    /**
     * Converts the area of the source data starting at sourceOffset into target.
     */
    public void convert(Rectangle2 area, byte[] source, int sourceOffset, byte[] target, int targetOffset) {
        convertRow(source, sourceOffset, area.getX(), area.getWidth(), area.getHeight(), target, targetOffset,
                destinationLineSize);
    }
}
