/*
 * Supplies ShortPixelConverter's colour mapping: each ARGB pixel becomes a packed RGB565 value
 * from PixelFormatConverter.argbToRgb565, and the inherited writePixel stores 16-bit values as two
 * little-endian bytes.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.rendering.PixelFormatConverter;

public class ChannelEConverter extends ShortPixelConverter {

    /**
     * Creates new ChannelEConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    public ChannelEConverter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    @Override
    protected int mapColor(int pixel) {
        return PixelFormatConverter.argbToRgb565(pixel);
    }
}
