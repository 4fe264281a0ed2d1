/*
 * Reads two-byte source pixels, low byte first, and during copyToRaster puts each one on the pixel
 * cursor as a single value; the same readPixel also feeds per-pixel conversion in ImageLocker.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.PixelCursor;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.RegionTransformer;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

abstract class ShortReadingLocker extends PixelConvertingLocker {
    protected ShortReadingLocker(Bitmap bitmap, LockRegion t, ImageData2 s) {
        super(bitmap, t, s);
    }

    @Override
    protected RegionTransformer.PixelOp createReadOp() {
        return new RegionTransformer.PixelOp() {
            @Override
            public void apply(PixelCursor c, ByteStream s) {
                int pixel = readPixel(s);
                c.put(pixel);
            }
        };
    }

    @Override
    protected int readPixel(ByteStream s) {
        byte first = s.read();
        byte second = s.read();
        // Both bytes are masked before they are combined, so 0x34 followed by 0x12 gives 0x1234
        // with no sign extension; results range from 0 to 65535.
        return (first & 255) | ((second & 255) << 8);
    }
}
