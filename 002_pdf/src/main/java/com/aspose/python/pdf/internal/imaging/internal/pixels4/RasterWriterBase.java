package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixelaccess.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

/**
 * Base of the lockers that give 32 bits per pixel: when the image has another format, each pixel's
 * ARGB value is written as B, G, R, A.
 */
public abstract class RasterWriterBase extends ConvertingBytesLocker {
    protected RasterWriterBase(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
    }

    @Override
    protected int mapSample(int converted) {
        return converted;
    }

    @Override
    protected void writeSample(int converted, ByteStream target) {
        target.write((byte) (converted & 255));
        target.write((byte) (converted >> 8 & 255));
        target.write((byte) (converted >> 16 & 255));
        target.write((byte) (converted >> 24 & 255));
    }
}
