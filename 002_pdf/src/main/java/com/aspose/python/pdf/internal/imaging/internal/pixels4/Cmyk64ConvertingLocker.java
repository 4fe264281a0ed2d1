/*
 * Reads source pixels of eight bytes as four 16-bit little-endian words and puts them on a pixel
 * cursor in a fixed reordered sequence, while packValue folds a two-byte value into 8 bits.
 * createReadOp supplies the op that PixelConvertingLocker.copyToRaster runs for each pixel, and
 * subclasses can reuse packValue when they read pixels for conversion.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public abstract class Cmyk64ConvertingLocker extends PixelConvertingLocker {
    protected Cmyk64ConvertingLocker(Bitmap bitmap, LockRegion t, ImageData2 s) {
        super(bitmap, t, s);
    }

    @Override
    protected RegionTransformer.PixelOp createReadOp() {
        return new RegionTransformer.PixelOp() {
            @Override
            public void apply(PixelCursor c, ByteStream s) {
                int b0 = s.read() & 255;
                int b1 = s.read() & 255;
                int g0 = s.read() & 255;
                int g1 = s.read() & 255;
                int r0 = s.read() & 255;
                int r1 = s.read() & 255;
                int c0 = s.read() & 255;
                int c1 = s.read() & 255;
                // The words are put in the order bytes 4-5, bytes 2-3, bytes 0-1, then bytes 6-7,
                // so the third word reaches the cursor first; reordering these put calls changes
                // the channel layout in the raster.
                int m = c1 << 8 | c0;
                int y = g1 << 8 | g0;
                int k = b1 << 8 | b0;
                int a = r1 << 8 | r0;
                c.put(a);
                c.put(y);
                c.put(k);
                c.put(m);
            }
        };
    }

    /**
     * Combines the bytes as a1*255 + a0, not *256, then shifts right by 5. For example, a1=10 and
     * a0=20 give 2570 >> 5 = 80. If the shifted value exceeds 255, the unshifted sum goes through
     * ColorScaler.to8Bit instead.
     */
    protected int packValue(int a0, int a1) {
        int a = a1 * 255 + a0;
        if ((a >> 5) > 255) {
            return ColorScaler.to8Bit(a) & 255;
        }
        int a8 = a >> 5;
        return a8 & 255;
    }
}
