package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.LookupTables;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.postprocess.DecodeContext;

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
     * Averages the RGB channels and maps the result through the grayscale table.
     */
    @Override
    protected int mapColor(int pixel) {
        // Alpha is ignored. The rounded mean of three bytes stays within 0..255, so the table
        // needs 256 entries. For example, (10, 20, 31) gives 20.33, which rounds to 20.
        int rgbValue = Math.round((((pixel >> 16) & 0xff) + ((pixel >> 8) & 0xff) + (pixel & 0xff)) / 3f);
        return LookupTables.grayscale[rgbValue];
    }
}
