/*
 * Supplies ShortPixelConverter's colour mapping: each ARGB pixel becomes a packed 5-5-5-1 value
 * from PixelFormatConverter.argbToRgb5551, and the inherited writePixel stores 16-bit values as
 * two little-endian bytes.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.rendering.PixelFormatConverter;

public class LookupConverter extends ShortPixelConverter {

    /**
     * Creates new LookupConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    public LookupConverter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    @Override
    protected int mapColor(int pixel) {
        return PixelFormatConverter.argbToRgb5551(pixel);
    }
}
