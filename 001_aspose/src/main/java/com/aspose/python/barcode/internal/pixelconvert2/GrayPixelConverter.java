/*
 * Abstract base for converters that emit 16-bit samples. mapColor passes values through unchanged,
 * and encodeByte widens an 8-bit value with JavaImageHelper.as64BitColorComponent, then splits it
 * into low and high bytes.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

public abstract class GrayPixelConverter extends BufferedScanlineDecoder {

    /**
     * Creates new GrayPixelConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    protected GrayPixelConverter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    /*
     * Widens an 8-bit component to a little-endian 16-bit pair.
     */
    protected byte[] encodeByte(byte value) {
        byte[] result = new byte[2];
        int wideValue = JavaImageHelper.as64BitColorComponent(value);
        // The low byte goes first in both branches; the high byte is nonzero only when the widened
        // value exceeds 255, and bits above 16 are dropped.
        if (wideValue > 255) {
            result[0] = (byte) ((wideValue >> 0) & 0xff);
            result[1] = (byte) ((wideValue >> 8) & 0xff);
        } else {
            result[0] = (byte) ((wideValue >> 0) & 0xff);
            result[1] = 0;
        }
        return result;
    }

    @Override
    protected int mapColor(int sampleValue) {
        // Returns the sample unchanged, leaving any remapping to subclasses.
        return sampleValue;
    }
}
