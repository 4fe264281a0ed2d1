/*
 * Writes each sample of the region as two bytes, low byte first, from values taken off a pixel
 * cursor; subclasses supply only mapSample, and the per-pixel op passes the cursor value straight
 * to writeSample.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public abstract class Bytes16Locker extends ConvertingBytesLocker {
    protected Bytes16Locker(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
    }

    @Override
    protected RegionTransformer.PixelOp throwInvalidFormat() {
        return new RegionTransformer.PixelOp() {
            @Override
            public void apply(PixelCursor c, ByteStream t) {
                // The short cast keeps only the low 16 bits, which are all that writeSample emits;
                // 0x1ABCD becomes 0xABCD, written as 0xCD then 0xAB.
                short original = (short) c.next();
                writeSample(original, t);
            }
        };
    }

    @Override
    protected void writeSample(int converted, ByteStream t) {
        t.write((byte) (converted >> 0 & 255));
        t.write((byte) (converted >> 8 & 255));
    }

    @Override
    protected abstract int mapSample(int converted);
}
