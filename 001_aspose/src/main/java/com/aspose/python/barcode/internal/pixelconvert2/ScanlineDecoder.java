/*
 * Base for decoders that walk the region pixel by pixel. convertDirect builds a raster cursor over
 * the image, a reader over the source bytes and a cursor scanner, then runs the cell action
 * supplied by needsConversion. mapSample returns values unchanged, so subclasses that build full
 * ARGB values in readIndex add no further mapping.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;

public abstract class ScanlineDecoder extends BaseRasterConverter {
    protected ScanlineDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected void convertDirect() {
        RasterCursor cursor = new RasterCursor(originX, originY, regionWidth, regionHeight, getImage());
        ByteStream stream = createReader(getPaletteBytes());
        CursorScanner scanner = new CursorScanner(originX, originY, regionWidth, regionHeight, cursor, stream);
        scanner.scan(needsConversion());
    }

    /**
     * Subclasses that override convertDirect with raw copying make this method throw instead.
     */
    protected abstract CursorScanner.CellAction needsConversion();

    @Override
    protected int mapSample(int value) {
        return value;
    }
}
