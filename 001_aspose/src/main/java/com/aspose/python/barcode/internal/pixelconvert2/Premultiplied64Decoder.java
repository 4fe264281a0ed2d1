/*
 * Reads one 64-bit pixel as four 16-bit channels, each low byte first, in the order red, green,
 * blue, alpha, and packs them into a 32-bit int. Each color channel goes through
 * JavaImageHelper.getColorFrom64PArgb together with the alpha bytes. If that call throws
 * IllegalStateException, the channel is reduced to 8 bits and divided by the combined alpha
 * instead. Region walking comes from Packed16Converter.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

public class Premultiplied64Decoder extends Packed16Converter {
    public Premultiplied64Decoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected int readIndex(ByteStream stream) {
        int rLow = stream.readByte() & 0xFF;
        int rHigh = stream.readByte() & 0xFF;
        int gLow = stream.readByte() & 0xFF;
        int gHigh = stream.readByte() & 0xFF;
        int bLow = stream.readByte() & 0xFF;
        int bHigh = stream.readByte() & 0xFF;
        int aLow = stream.readByte() & 0xFF;
        int aHigh = stream.readByte() & 0xFF;

        // combine joins the two alpha bytes. Its result serves as alpha in the fallback paths and
        // as the divisor there.
        int a = combine(aLow, aHigh);

        // If the premultiplied conversion fails, divide the 8-bit component by alpha instead
        int alpha;
        int b;
        try {
            // The argument packs the alpha word into the upper 16 bits and the blue word into the
            // lower 16. Alpha and blue are then taken from bits 8-15 and 0-7 of the result.
            int color = JavaImageHelper.getColorFrom64PArgb((aHigh << 24) | (aLow << 16) | (bHigh << 8) | bLow);
            alpha = color >> 8 & 0xFF;
            b = color & 0xFF;
        } catch (IllegalStateException e) {
            alpha = a;
            b = JavaImageHelper.as8BitColorComponent((bHigh << 8) | bLow) & 0xFF;
            // A zero alpha skips the division and leaves the reduced component unchanged. Example:
            // b of 100 and a of 200 give 255 * 100 / 200 = 127. The min caps the result at 255
            // when b exceeds a.
            if (a != 0) {
                b = Math.min(255, (255 * b) / a);
            }
        }

        int g;
        try {
            // Only the low byte of the result is kept for green, and any alpha in this result is
            // not used.
            g = JavaImageHelper.getColorFrom64PArgb((aHigh << 24) | (aLow << 16) | (gHigh << 8) | gLow) & 0xFF;
        } catch (IllegalStateException e) {
            // Any fallback resets alpha to the combined value, even if the blue step succeeded.
            alpha = a;
            g = JavaImageHelper.as8BitColorComponent((gHigh << 8) | gLow) & 0xFF;
            if (a != 0) {
                g = Math.min(255, (255 * g) / a);
            }
        }

        int r;
        try {
            r = JavaImageHelper.getColorFrom64PArgb((aHigh << 24) | (aLow << 16) | (rHigh << 8) | rLow) & 0xFF;
        } catch (IllegalStateException e) {
            alpha = a;
            r = JavaImageHelper.as8BitColorComponent((rHigh << 8) | rLow) & 0xFF;
            if (a != 0) {
                r = Math.min(255, (255 * r) / a);
            }
        }

        // Blue is placed in bits 16-23 and red in bits 0-7.
        return (alpha << 24) | (b << 16) | (g << 8) | r;
    }
}
