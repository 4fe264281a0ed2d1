/*
 * Abstract base for converters that write 16-bit pixels. Its cell action reads one sample per
 * pixel from a raster cursor and writes it as two little-endian bytes. Subclasses supply only
 * mapColor.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;

public abstract class ShortPixelConverter extends BufferedScanlineDecoder {

    /**
     * Creates new ShortPixelConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    protected ShortPixelConverter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    @Override
    protected CursorScanner.CellAction rejectFormat() {
        return new CursorScanner.CellAction() {
            @Override
            public void apply(RasterCursor source, ByteStream destination) {
                // The short cast keeps the low 16 bits; the sign extension it adds is discarded
                // again by writePixel. mapColor is not applied on this path.
                short value = (short) source.readSample();
                writePixel(value, destination);
            }
        };
    }

    /*
     * Writes the low 16 bits as little-endian.
     */
    @Override
    protected void writePixel(int pixel, ByteStream sink) {
        // For 0x1234 the bytes are 0x34 then 0x12; bits above 16 are ignored.
        sink.writeByte((byte) ((pixel >> 0) & 0xff));
        sink.writeByte((byte) ((pixel >> 8) & 0xff));
    }

    @Override
    protected abstract int mapColor(int pixel);
}
