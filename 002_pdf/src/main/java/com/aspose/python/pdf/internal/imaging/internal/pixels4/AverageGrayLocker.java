/*
 * Converts a packed RGB sample to a palette entry by averaging its three 8-bit channels;
 * Bytes16Locker supplies the two-byte writing of each sample.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.palettes.PaletteData;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public class AverageGrayLocker extends Bytes16Locker {

    public AverageGrayLocker(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
    }

    @Override
    protected int mapSample(int converted) {
        int r = converted >> 16 & 255;
        int g = converted >> 8 & 255;
        int b = converted & 255;
        // Each channel is masked to 8 bits, so the rounded mean stays within 0 to 255; 10, 20 and
        // 31 give 61 / 3 = 20.33, which selects entry 20.
        int gray = Math.round((float)(r + g + b) / 3.0f);
        return PaletteData.palette256[gray];
    }
}
