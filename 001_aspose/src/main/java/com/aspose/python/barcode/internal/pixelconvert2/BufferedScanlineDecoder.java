/*
 * Copies pixels for a locked region by pairing a raster cursor over the image with a byte reader
 * over the source bytes. A cursor scanner then visits every cell of the region. Subclasses supply
 * the per-cell work through rejectFormat, which is called once per copy.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;

public abstract class BufferedScanlineDecoder extends PixelLocker {
    protected BufferedScanlineDecoder(RasterBitmap raster, DecodeContext context) {
        super(raster, context);
    }

    @Override
    protected void copyPixels(byte[] bytes) {
        // The cursor and the scanner both receive the same origin and region size.
        RasterCursor cursor = new RasterCursor(originX, originY, regionWidth, regionHeight, getImage());
        ByteStream stream = createReader(bytes);
        CursorScanner scanner = new CursorScanner(originX, originY, regionWidth, regionHeight, cursor, stream);
        scanner.scan(rejectFormat());
    }

    /**
     * Called once per copyPixels to obtain the action applied to each cell.
     */
    protected abstract CursorScanner.CellAction rejectFormat();

}
