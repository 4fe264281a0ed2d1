/*
 * Reads 32-bit pixels stored as blue, green, red, alpha bytes and packs them into one ARGB int.
 * The scanner cell action writes each packed value straight to the cursor. readIndex builds the
 * same value but forces full opacity for one format id. Subclasses reuse readIndex and replace the
 * direct path.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;

public class Bgra32Decoder extends ScanlineDecoder {

    public Bgra32Decoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected CursorScanner.CellAction needsConversion() {
        return new CursorScanner.CellAction() {
            @Override
            public void apply(RasterCursor cursor, ByteStream stream) {
                // Each byte is masked with 0xFF so values above 127 stay positive before shifting.
                // Example: bytes 0x10, 0x20, 0x30, 0x80 give 0x80302010.
                int blue = stream.readByte() & 0xFF;
                int green = stream.readByte() & 0xFF;
                int red = stream.readByte() & 0xFF;
                int alpha = stream.readByte() & 0xFF;
                cursor.writeSample((alpha << 24) | (red << 16) | (green << 8) | blue);
            }
        };
    }

    @Override
    protected int readIndex(ByteStream stream) {
        int blue = stream.readByte() & 0xFF;
        int green = stream.readByte() & 0xFF;
        int red = stream.readByte() & 0xFF;
        int alpha = stream.readByte() & 0xFF;
        // For format id 139273 the stored alpha byte is ignored and replaced with 255.
        if (getFormatId() == 139273) {
            alpha = 255;
        }
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
