/*
 * Base for converters with two conversion paths. setup compares the source palette once with
 * ColorModel2.getRGB16_565(), and each later convertRows call goes to convertAlternate on a match
 * or convertPlain otherwise. setup must run before convertRows, because the flag starts false and
 * the plain path is used until then.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.imaging.ColorModel2;

public abstract class ConditionalConverter extends ColorConverter {
    protected static final int channelCount = 2;
    private boolean useAlternate = false;

    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        if (!useAlternate) {
            convertPlain(src, offset, bitPosition, pixelsPerRow, rowCount, dst, dstOffset, dstStride);
        } else {
            convertAlternate(src, offset, bitPosition, pixelsPerRow, rowCount, dst, dstOffset, dstStride);
        }
    }

    protected abstract void convertPlain(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride);

    protected abstract void convertAlternate(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride);

    @Override
    protected void setup() {
        useAlternate = ColorModel2.areEqual(sourcePalette, ColorModel2.getRGB16_565());
    }
}
