package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelConverter;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

/**
 * Writes locked 16-bit pixels back: in the image's own format as they are, into any other format
 * through their ARGB colour (the inverse of TableLocker, Lookup2Locker and Lookup3Locker).
 */
public class Word16Converter extends ShortReadingLocker {
    public Word16Converter(Bitmap bitmap, LockRegion t, ImageData2 s) {
        super(bitmap, t, s);
    }

    @Override
    protected int mapIndex(int index) {
        switch (getRegionHeight()) {
            case 397319:
                return PixelConverter.fromGray16(index);
            case 135174:
                return PixelConverter.fromArgb16(index);
            default:
                return PixelConverter.fromRgb16(index);
        }
    }
}
