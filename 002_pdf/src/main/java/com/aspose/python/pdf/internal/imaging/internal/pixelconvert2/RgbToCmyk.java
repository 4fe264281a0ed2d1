/*
 * Converts one source byte per pixel into four output bytes, using the
 * complement-and-black-extraction formula. The byte is inverted into three 0..1 values and their
 * minimum becomes k. The other three values have k removed and are rescaled by 1 - k, and all four
 * results are clamped to 0..255 before being written.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToCmyk extends GroupCode {
    public RgbToCmyk(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        for (int i = 0; i < offsetRows; i++) {
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            for (int j = 0; j < offsetColumns; j++) {
                byte color = bytes[j + sourceOffset];
                // Inverting gives 0 for byte 255 and 1 for byte 0.
                double r = 1.0d - (color & 0xff) / 255.0d;
                double g = 1.0d - (color & 0xff) / 255.0d;
                double b = 1.0d - (color & 0xff) / 255.0d;
                // k is the smallest of the three inverted values, capped at 1.0.
                double k = MathUtils.min(MathUtils.min(MathUtils.min(1.0d, g), b), r);
                double y;
                double m;
                double c;
                // Black pixels carry no colour components.
                if (MathUtils.abs(k - 1.0d) < 0.001d) {
                    y = 0.0d;
                    m = 0.0d;
                    c = 0.0d;
                } else {
                    // Since all three values come from the same byte, each equals k and the
                    // numerators are 0. For example, byte 255 gives k = 0 and writes 0, 0, 0, 0,
                    // while byte 0 takes the black branch and writes 0, 0, 0, 255.
                    c = (g - k) / (1.0d - k);
                    m = (b - k) / (1.0d - k);
                    y = (r - k) / (1.0d - k);
                }
                // Clamping keeps the product within 0..255 before the int cast truncates the
                // fraction.
                resultBytes[resultFlatOffset++] = (byte) ((int) MathUtils.max(0.0d, MathUtils.min(255.0d, 255.0d * c)));
                resultBytes[resultFlatOffset++] = (byte) ((int) MathUtils.max(0.0d, MathUtils.min(255.0d, 255.0d * m)));
                resultBytes[resultFlatOffset++] = (byte) ((int) MathUtils.max(0.0d, MathUtils.min(255.0d, 255.0d * y)));
                // k is written last, as the fourth byte of each 4-byte output pixel.
                resultBytes[resultFlatOffset++] = (byte) ((int) MathUtils.max(0.0d, MathUtils.min(255.0d, 255.0d * k)));
            }
        }
    }
}
