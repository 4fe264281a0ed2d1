/*
 * Packs 16-bit grayscale rows into 2-byte 5-5-5 pixels. The first byte of each sample is scaled to
 * 0..31 with rounding and placed in all three 5-bit fields, and each pixel is written low byte
 * first.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class Gray16ToRgb555 extends GroupCode {
    private static final int channelMask = 31;
    /**
     * Number of source bytes per gray sample.
     */
    private static final int pairStride = 2;

    public Gray16ToRgb555(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            for (int j = 0; j < offsetColumns; j++) {
                // Masking turns the signed byte into 0..255 before scaling.
                int grayColor = bytes[(j * pairStride) + sourceOffset] & 0xff;
                // The gray value is scaled to 5 bits and repeated in all three channels.
                int rgb555 = 31 & ((int) ((grayColor / 8.225806451612904d) + 0.5d))
                        | (31 & ((int) ((grayColor / 8.225806451612904d) + 0.5d))) << 5
                        | (31 & ((int) ((grayColor / 8.225806451612904d) + 0.5d))) << 10;
                // For gray 128, 128 / 8.2258 + 0.5 truncates to 16 per field, giving 16 | 512 |
                // 16384 = 0x4210. The code writes 0x10 here and 0x42 next. Gray 255 gives 31 per
                // field, or 0x7FFF.
                resultBytes[resultFlatOffset++] = (byte) (rgb555 & 255);
                resultBytes[resultFlatOffset++] = (byte) ((rgb555 & 65280) >> 8);
            }
        }
    }
}
