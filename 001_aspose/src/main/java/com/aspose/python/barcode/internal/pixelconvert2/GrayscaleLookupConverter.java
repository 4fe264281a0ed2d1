package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

public class GrayscaleLookupConverter extends ShortPixelConverter {

    /**
     * Creates new GrayscaleLookupConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    public GrayscaleLookupConverter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    /*
     * Averages the RGB channels and widens the mean to a 16-bit grey level.
     */
    @Override
    protected int mapColor(int pixel) {
        // Alpha is ignored. The rounded mean of three bytes stays within 0..255; times 257 it spans
        // 0..65535. For example, (10, 20, 31) gives 20.33, which rounds to 20.
        int rgbValue = Math.round((((pixel >> 16) & 0xff) + ((pixel >> 8) & 0xff) + (pixel & 0xff)) / 3f);
        return rgbValue * 257;
    }
}
