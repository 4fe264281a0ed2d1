/*
 * Reads eight-byte source pixels as four 16-bit little-endian words for r, g, b and a, and packs
 * them into one int with alpha in the top byte, then b, then g, with r in the low byte. Each color
 * word goes to ColorScaler.scale together with the alpha word. If scale throws
 * IllegalStateException, the color is scaled to 8 bits and divided by the alpha from packValue
 * instead.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class Rgba64ReadingLocker extends Cmyk64ConvertingLocker {
    public Rgba64ReadingLocker(Bitmap bitmap, LockRegion t, ImageData2 s) {
        super(bitmap, t, s);
    }

    @Override
    protected int readPixel(ByteStream s) {
        int r0 = s.read() & 255;
        int r1 = s.read() & 255;
        int g0 = s.read() & 255;
        int g1 = s.read() & 255;
        int b0 = s.read() & 255;
        int b1 = s.read() & 255;
        int a0 = s.read() & 255;
        int a1 = s.read() & 255;
        int a = packValue(a0, a1);
        int alpha;
        int b;
        try {
            // The alpha bytes fill the top 16 bits and the blue bytes the low 16. Only this call
            // supplies alpha, taken from bits 8 to 15 of its result.
            int scaled = ColorScaler.scale((long) (a1 << 24 | a0 << 16 | b1 << 8 | b0));
            alpha = scaled >> 8 & 255;
            b = scaled & 255;
        } catch (IllegalStateException e) {
            // fall back to the sample scaled to 8 bits, divided by the packed alpha
            alpha = a;
            b = ColorScaler.to8Bit(b1 << 8 | b0) & 255;
            // With a packed alpha of 0 there is no division, and the scaled sample is kept as is.
            if (a != 0) {
                b = Math.min(255, b * 255 / a);
            }
        }
        int g;
        try {
            g = ColorScaler.scale((long) (a1 << 24 | a0 << 16 | g1 << 8 | g0)) & 255;
        } catch (IllegalStateException e) {
            // A fallback for green or red replaces alpha with the packed value even when blue's
            // scale call succeeded.
            alpha = a;
            g = ColorScaler.to8Bit(g1 << 8 | g0) & 255;
            if (a != 0) {
                g = Math.min(255, g * 255 / a);
            }
        }
        int r;
        try {
            r = ColorScaler.scale((long) (a1 << 24 | a0 << 16 | r1 << 8 | r0)) & 255;
        } catch (IllegalStateException e) {
            alpha = a;
            r = ColorScaler.to8Bit(r1 << 8 | r0) & 255;
            if (a != 0) {
                r = Math.min(255, r * 255 / a);
            }
        }
        return (alpha << 24) | (b << 16) | (g << 8) | r;
    }
}
