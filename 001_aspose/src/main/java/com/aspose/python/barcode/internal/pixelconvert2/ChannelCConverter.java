/*
 * Supplies ShortPixelConverter's colour mapping: each ARGB pixel becomes a packed RGB555 value
 * from PixelFormatConverter.argbToRgb555, and the inherited writePixel stores 16-bit values as two
 * little-endian bytes.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.rendering.PixelFormatConverter;

public class ChannelCConverter extends ShortPixelConverter {

    /**
     * Creates new ChannelCConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    public ChannelCConverter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    @Override
    protected int mapColor(int pixel) {
        return PixelFormatConverter.argbToRgb555(pixel);
    }
}
