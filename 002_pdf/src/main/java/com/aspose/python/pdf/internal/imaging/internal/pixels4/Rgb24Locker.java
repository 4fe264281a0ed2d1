/*
 * Writes each region pixel as six bytes, three 16-bit little-endian words in the order b, g, r,
 * whether the values come from the cursor through the per-pixel op or from a packed int through
 * writeSample.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class Rgb24Locker extends ByteExpandingLocker {

    public Rgb24Locker(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
    }

    @Override
    protected RegionTransformer.PixelOp throwInvalidFormat() {
        return new RegionTransformer.PixelOp() {
            @Override
            public void apply(PixelCursor c, ByteStream t) {
                // Each pixel takes three cursor values, read as r, g, b in that order.
                int r = c.next();
                int g = c.next();
                int b = c.next();
                t.write((byte) (b & 255));
                t.write((byte) (b >> 8 & 255));
                t.write((byte) (g & 255));
                t.write((byte) (g >> 8 & 255));
                t.write((byte) (r & 255));
                t.write((byte) (r >> 8 & 255));
            }
        };
    }

    @Override
    protected void writeSample(int mapped, ByteStream target) {
        // A packed 0x00102030 splits into r 0x10, g 0x20 and b 0x30; each goes through expandByte,
        // and the blue pair is written first, matching the layout of the cursor op.
        byte r = (byte) (mapped >> 16 & 255);
        byte g = (byte) (mapped >> 8 & 255);
        byte b = (byte) (mapped & 255);
        for (byte aB : expandByte(b)) {
            target.write(aB);
        }
        for (byte aG : expandByte(g)) {
            target.write(aG);
        }
        for (byte aR : expandByte(r)) {
            target.write(aR);
        }
    }
}
