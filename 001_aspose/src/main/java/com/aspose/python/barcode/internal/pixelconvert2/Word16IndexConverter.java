/*
 * Package-private base for converters whose indices are stored as two little-endian bytes. Its
 * cell action reads one index per pixel from the byte stream and writes it to the raster cursor as
 * a single sample.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;

abstract class Word16IndexConverter extends ScanlineDecoder {

    /**
     * Creates new Word16IndexConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     * @param settings     Settings
     */
    protected Word16IndexConverter(RasterBitmap rasterBitmap, DecodeContext context, BitmapData settings) {
        super(rasterBitmap, context, settings);
    }

    /**
     * Data flows from the ByteStream into the cursor here, despite the parameter names.
     */
    @Override
    protected CursorScanner.CellAction needsConversion() {
        return new CursorScanner.CellAction() {
            @Override
            public void apply(RasterCursor source, ByteStream destination) {
                int sample = readIndex(destination);
                source.writeSample(sample);
            }
        };
    }

    /*
     * Reads a little-endian 16-bit index.
     */
    @Override
    protected int readIndex(ByteStream source) {
        // Bytes 0x34, 0x12 give 0x1234 (4660); masking with 0xff stops a byte such as 0xFF from
        // sign-extending to -1 and corrupting the high bits.
        byte lowBits = source.readByte();
        byte highBits = source.readByte();
        return ((lowBits & 0xff) | (highBits & 0xff) << 8);
    }
}
