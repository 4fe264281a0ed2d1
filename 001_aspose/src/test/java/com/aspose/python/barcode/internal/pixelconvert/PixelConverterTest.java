/*
 * Converts small pixel buffers between formats through ConverterFactory and compares the output
 * bytes. convert builds a converter whose strides are the work-area width times each format's
 * bytes per pixel. It then converts the source buffer into a fresh array, starting at the given
 * offset.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

import org.junit.jupiter.api.Test;

class PixelConverterTest {
    private static byte[] convert(PixelFormat source, PixelFormat target, PixelContext workArea, PixelContext sourceArea,
            byte[] data, int outputLength, int outputOffset) {
        int width = workArea.getWidth();
        PixelConverter converter = ConverterFactory.create(width, workArea.getHeight(), width * source.getBytesPerPixel(), null, source,
                workArea, null, target, width * target.getBytesPerPixel(), 0, null, null, 0);
        byte[] output = new byte[outputLength];
        converter.convert(sourceArea, data, 0, output, outputOffset);
        return output;
    }

    /** A white gray pixel has no ink and a black one full black. */
    @Test
    void grayToCmykKeepsTones() {
        byte[] cmyk = convert(PixelFormat.getGrayscale(), PixelFormat.getCMYK(), PixelContext.of(0, 0, 2, 1),
                PixelContext.of(0, 0, 2, 1), new byte[]{(byte) 255, 0}, 8, 0);
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 0, 0, (byte) 255}, cmyk);
    }

    /** Only the work area's row (the second of two gray rows) is converted, at the output offset. */
    @Test
    void yccToRgb24ConvertsTheWorkAreaRowAtTheOutputOffset() {
        // Two one-pixel rows, Y = 100 then Y = 200, both with neutral chroma of 128, so the
        // converted colour is gray with R = G = B = Y.
        byte[] ycc = {100, (byte) 128, (byte) 128, (byte) 200, (byte) 128, (byte) 128};
        for (PixelFormat target : new PixelFormat[]{PixelFormat.getRgb24Bpp(), PixelFormat.getRgb24BppRgb()}) {
            byte[] rgb = convert(PixelFormat.getYCbCr(), target, PixelContext.of(0, 1, 1, 1), PixelContext.of(0, 0, 1, 2), ycc, 6, 3);
            // The work area is row 1 only, so its Y = 200 lands at offset 3 while bytes 0 to 2
            // stay zero. Because the result is gray, both RGB byte orders give the same bytes.
            assertArrayEquals(new byte[]{0, 0, 0, (byte) 200, (byte) 200, (byte) 200}, rgb, target.toString());
        }
    }
}
