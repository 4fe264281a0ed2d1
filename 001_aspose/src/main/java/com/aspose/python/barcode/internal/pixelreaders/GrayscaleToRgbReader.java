/*
 * A 16-bit loader whose mapColor always throws UnsupportedOperationException. The conversion path
 * through fillImage therefore fails on its first pixel, while the direct raster copy inherited
 * from PaletteRasterLoader still runs.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

@Deprecated
public class GrayscaleToRgbReader extends PaletteRasterLoader {

    protected GrayscaleToRgbReader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
        super(bmp, o, opt);
    }

    @Override
    protected int mapColor(int pixel) {
        throw new UnsupportedOperationException("Operation converting Grayscale to RGB is not supported");
    }
}
