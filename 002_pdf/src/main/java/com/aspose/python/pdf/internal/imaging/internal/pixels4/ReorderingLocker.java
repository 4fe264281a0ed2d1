/*
 * Writes each region pixel as eight bytes: it reads four values from the cursor and stores them as
 * 16-bit little-endian words in the order b, g, r, a. mapSample and expandByte come from
 * ByteExpandingLocker.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public abstract class ReorderingLocker extends ByteExpandingLocker {
    protected ReorderingLocker(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
    }

    @Override
    protected RegionTransformer.PixelOp throwInvalidFormat() {
        return new RegionTransformer.PixelOp() {
            @Override
            public void apply(PixelCursor c, ByteStream t) {
                int r = c.next();
                int g = c.next();
                int b = c.next();
                int a = c.next();
                // Only the low 16 bits of each value are kept, so r = 0x1234 lands as 0x34, 0x12
                // at bytes 4 and 5 of the pixel, after blue and green.
                t.write((byte) (b & 255));
                t.write((byte) (b >> 8 & 255));
                t.write((byte) (g & 255));
                t.write((byte) (g >> 8 & 255));
                t.write((byte) (r & 255));
                t.write((byte) (r >> 8 & 255));
                t.write((byte) (a & 255));
                t.write((byte) (a >> 8 & 255));
            }
        };
    }
}
