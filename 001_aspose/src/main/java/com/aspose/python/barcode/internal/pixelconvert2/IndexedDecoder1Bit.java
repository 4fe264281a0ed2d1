/*
 * Defines only the sample mapping: each sample value goes to PixelFormatConverter.rgb565ToArgb.
 * All reading, region walking and copying are inherited from Word16IndexConverter.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.rendering.PixelFormatConverter;

public class IndexedDecoder1Bit extends Word16IndexConverter {
    public IndexedDecoder1Bit(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected int mapSample(int value) {
        return PixelFormatConverter.rgb565ToArgb(value);
    }
}
