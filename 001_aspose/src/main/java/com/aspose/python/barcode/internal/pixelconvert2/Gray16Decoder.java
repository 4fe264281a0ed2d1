package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

/**
 * Unlocks 16 bpp grey data (the locker is GrayscaleLookupConverter): each little-endian 16-bit sample becomes an ARGB colour.
 */
public class Gray16Decoder extends Word16IndexConverter {
    public Gray16Decoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected int mapSample(int value) {
        return 0xFF000000 | (value >> 8) * 0x010101;
    }
}
