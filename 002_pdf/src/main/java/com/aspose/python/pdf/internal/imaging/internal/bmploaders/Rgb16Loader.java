/*
 * Decodes 16-bit bitmap pixels into opaque ARGB integers. The constructor fixes the 5-5-5 or 5-6-5
 * bit layout once from header.isRgb565(), and decodeRows dispatches on it for each call. Each
 * pixel is two little-endian bytes, and every channel is scaled linearly to 0..255 and rounded.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmploaders;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class Rgb16Loader extends RasterImage {
    /**
     * True selects the 5-6-5 layout and false the 5-5-5 layout; it is fixed at construction.
     */
    private final boolean reversed;

    public Rgb16Loader(BitmapHeader header, OffsetStream stream, ImageLoadOptions loadOptions) {
        super(header, stream, null, loadOptions);
        reversed = header.isRgb565();
    }

    public boolean getReversed() {
        return reversed;
    }

    @Override
    public void decodeRows(int[] pixels, byte[] data, Rectangle2 bounds, int stride) {
        if (!this.reversed) {
            decode16Bit555(pixels, data, bounds, stride);
        }
        else {
            decode16Bit565(pixels, data, bounds, stride);
        }
    }

    /**
     * Output is written contiguously, width pixels per row, while each source row starts at stride
     * times its index and uses two bytes per pixel.
     */
    private static void decode16Bit555(int[] pixels, byte[] data, Rectangle2 bounds, int stride) {
        int pixelCounter = 0;
        int colorWidth = bounds.getWidth();
        int colorHeight = bounds.getHeight();
        for (int rowCounter = 0; rowCounter < colorHeight; rowCounter++) {
            int dataCounter = stride * rowCounter;
            for (int colorCounter = 0; colorCounter < colorWidth; colorCounter++) {
                int pixel = (0xFF & data[dataCounter++]);

                // The second byte is the high byte, so 0x1F then 0x7C give 0x7C1F. Bit 15 is
                // ignored, and the 5-bit fields red 31, green 0, blue 31 scale to 255, 0, 255,
                // giving 0xFFFF00FF; a field of 16 becomes 8.2258*16 = 131.6, rounded to 132.
                pixel |= (0xFF & data[dataCounter++]) << 8;

                // Using linear scaling:
                // 255 / 31        = .....  8.225806451612903225806451612903225806451612903225806451612903
                // 255 / 63        = .....  4.047619047619047619047619047619047619047619047619047619047619
                pixel = 0xFF000000
                        | TypeChecks.castToInt(MathUtils.round(8.225806451612903225806451612903 * ((pixel & 0x7C00) >> 10))) << 16
                        | TypeChecks.castToInt(MathUtils.round(8.225806451612903225806451612903 * ((pixel & 0x03E0) >> 5))) << 8
                        | TypeChecks.castToInt(MathUtils.round(8.225806451612903225806451612903 * ((pixel) & 0x001F)));
                pixels[pixelCounter++] = pixel;
            }

        }
    }

    /**
     * Differs from decode16Bit555 only in the masks, the shifts and the green factor.
     */
    private static void decode16Bit565(int[] pixels, byte[] data, Rectangle2 bounds, int stride) {
        int pixelCounter = 0;
        int colorWidth = bounds.getWidth();
        int colorHeight = bounds.getHeight();
        for (int rowCounter = 0; rowCounter < colorHeight; rowCounter++) {
            int dataCounter = stride * rowCounter;
            for (int colorCounter = 0; colorCounter < colorWidth; colorCounter++) {
                int pixel = (0xFF & data[dataCounter++]);

                // Red is bits 11-15, green the six bits 5-10 and blue bits 0-4, so green 20 scales
                // to 4.0476*20 = 80.95, rounded to 81, and 0xFFFF becomes 0xFFFFFFFF.
                pixel |= (0xFF & data[dataCounter++]) << 8;

                // Using linear scaling:
                // 255 / 31        = .....  8.225806451612903225806451612903225806451612903225806451612903
                // 255 / 63        = .....  4.047619047619047619047619047619047619047619047619047619047619
                pixel = 0xFF000000
                        | TypeChecks.castToInt(MathUtils.round(8.225806451612903225806451612903 * ((pixel & 0xF800) >> 11))) << 16
                        | TypeChecks.castToInt(MathUtils.round(4.047619047619047619047619047619 * ((pixel & 0x07E0) >> 5))) << 8
                        | TypeChecks.castToInt(MathUtils.round(8.225806451612903225806451612903 * ((pixel & 0x001F))));
                pixels[pixelCounter++] = pixel;
            }

        }
    }

}
