/*
 * Stores each pixel as a 16-bit gray value from LookupTables.gray16Levels, indexed by the mean of
 * red, green and blue.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.exif.LookupTables;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

@Deprecated
public class GrayscaleShortConverter extends ShortSampleConverter {

    public GrayscaleShortConverter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override
    protected int mapSample(int sample) {
        int a = (sample >> 24) & 255;
        float r = (float) ((sample >> 16) & 255);
        float g2 = (float) ((sample >> 8) & 255);
        float b = (float) (sample & 255);
        // The rounded mean stays in 0..255. For example, R 10, G 20, B 31 gives 61 / 3 = 20.33,
        // which reads entry 20.
        return LookupTables.gray16Levels[Math.round((r + g2 + b) / 3.0f)];
    }
}
