package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.rendering.PixelFormatConverter;

/**
 * Unlocks 16 bpp ARGB 1555 data (the locker is LookupConverter): each little-endian 16-bit sample becomes an ARGB colour.
 */
public class Indexed4BitDecoder extends Word16IndexConverter {
    public Indexed4BitDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected int mapSample(int value) {
        return PixelFormatConverter.rgb5551ToArgb(value);
    }
}
