/*
 * Stores each pixel as the 16-bit value PixelFormatConverter.argbToRgb565 produces from its ARGB
 * int. ShortSampleConverter handles the row walk and the byte order.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.rendering.PixelFormatConverter;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

@Deprecated
public class Rgb565Converter extends ShortSampleConverter {

    protected Rgb565Converter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override
    protected int mapSample(int sample) {
        return PixelFormatConverter.argbToRgb565(sample);
    }
}
