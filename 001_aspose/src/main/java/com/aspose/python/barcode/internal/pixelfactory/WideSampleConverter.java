/*
 * Base class for converters that store each color component as two bytes. splitSample widens an
 * 8-bit component through JavaImageHelper.as64BitColorComponent.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

public abstract class WideSampleConverter extends PixelConverter {
    protected WideSampleConverter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    protected byte[] splitSample(byte sample) {
        byte[] hiLo = new byte[2];
        int sample16 = JavaImageHelper.as64BitColorComponent(sample);
        // The result is written low byte first. A value of 255 or less, including a negative one,
        // gets a zero high byte.
        if (sample16 > 255) {
            hiLo[0] = (byte) (sample16 & 255);
            hiLo[1] = (byte) ((sample16 >> 8) & 255);
        } else {
            hiLo[0] = (byte) (sample16 & 255);
            hiLo[1] = 0;
        }
        return hiLo;
    }
}
