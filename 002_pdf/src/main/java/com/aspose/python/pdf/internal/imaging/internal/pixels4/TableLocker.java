/*
 * Bytes16Locker variant whose mapSample returns PixelConverter.toRgb16 of the converted value;
 * Bytes16Locker supplies the two-byte, low-byte-first writing of each sample.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class TableLocker extends Bytes16Locker {

    public TableLocker(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
    }

    @Override
    protected int mapSample(int converted) {
        return PixelConverter.toRgb16(converted);
    }
}
