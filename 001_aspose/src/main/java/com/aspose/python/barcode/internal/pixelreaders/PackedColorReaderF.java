/*
 * Reads 16-bit pixels through PaletteRasterLoader and, on the conversion path, turns each into
 * ARGB with PixelFormatConverter.rgb565ToArgb. The direct raster path stores the 16-bit values
 * unchanged.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.rendering.PixelFormatConverter;

@Deprecated
public class PackedColorReaderF extends PaletteRasterLoader {

    public PackedColorReaderF(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
        super(bmp, o, opt);
    }

    @Override
    protected int mapColor(int pixel) {
        return PixelFormatConverter.rgb565ToArgb(pixel);
    }
}
