/*
 * Base for converters reading 16-bit RGB: onInitialized records whether sourceFormat is the 5-6-5
 * pixel format, and convertLine sends each call to convertRgb565 or convertRgb555 accordingly,
 * with every other format taking the 5-5-5 path.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.graphics.PixelFormat;

abstract class Rgb16Converter extends ColorConverter {
    protected static final int BYTES_PER_PIXEL = 2;

    /**
     * Stays false until onInitialized runs, so conversions before that take the 5-5-5 path.
     */
    private boolean useRgb565 = false;


    @Override
    protected void convertLine(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride) {
        if (!useRgb565) {
            convertRgb555(source, srcOffset, sourceX, width, height, dest, destOffset, destStride);

        } else
            convertRgb565(source, srcOffset, sourceX, width, height, dest, destOffset, destStride);

    }

    protected abstract void convertRgb555(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride);

    protected abstract void convertRgb565(byte[] source, int srcOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride);

    @Override
    protected void onInitialized() {
        useRgb565 = PixelFormat.op_Equality(sourceFormat, PixelFormat.getRgb16Bpp565());
    }
}
