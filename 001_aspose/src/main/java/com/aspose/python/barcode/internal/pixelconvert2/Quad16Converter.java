/*
 * Abstract base whose cell action reads four samples from a raster cursor and writes each as a
 * little-endian 16-bit pair. The eight output bytes appear in the order third, second, first,
 * fourth sample.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;

public abstract class Quad16Converter extends GrayPixelConverter {

    /**
     * Creates new Quad16Converter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    protected Quad16Converter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    @Override
    protected CursorScanner.CellAction rejectFormat() {
        return new CursorScanner.CellAction() {
            @Override
            public void apply(RasterCursor source, ByteStream destination) {
                // Each pixel consumes exactly four cursor samples, so the cursor must deliver
                // samples in groups of four.
                int red = source.readSample();
                int green = source.readSample();
                int blue = source.readSample();
                int alpha = source.readSample();
                // Only the low 16 bits of each sample are kept; a blue of 0x1234 writes 0x34 then
                // 0x12.
                destination.writeByte((byte) ((blue >> 0) & 0xff));
                destination.writeByte((byte) ((blue >> 8) & 0xff));
                destination.writeByte((byte) ((green >> 0) & 0xff));
                destination.writeByte((byte) ((green >> 8) & 0xff));
                destination.writeByte((byte) ((red >> 0) & 0xff));
                destination.writeByte((byte) ((red >> 8) & 0xff));
                destination.writeByte((byte) ((alpha >> 0) & 0xff));
                destination.writeByte((byte) ((alpha >> 8) & 0xff));
            }
        };
    }
}
