/*
 * Decodes 48-bit pixels made of three 16-bit channels, each stored low byte first, in the order
 * red, green, blue. The cell action used by the scanner path of ScanlineDecoder writes the three
 * full 16-bit values to the cursor as separate samples, blue first. readIndex instead reduces each
 * channel to 8 bits and packs them into an opaque int.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

public class Rgb48Decoder extends ScanlineDecoder {

    public Rgb48Decoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected CursorScanner.CellAction needsConversion() {
        return new CursorScanner.CellAction() {
            @Override
            public void apply(RasterCursor cursor, ByteStream stream) {
                int rLow = stream.readByte() & 0xFF;
                int rHigh = stream.readByte() & 0xFF;
                int gLow = stream.readByte() & 0xFF;
                int gHigh = stream.readByte() & 0xFF;
                int bLow = stream.readByte() & 0xFF;
                int bHigh = stream.readByte() & 0xFF;

                // Example: a low byte of 0x34 and a high byte of 0x12 form 0x1234.
                int r = (rHigh << 8) | rLow;
                int g = (gHigh << 8) | gLow;
                int b = (bHigh << 8) | bLow;

                cursor.writeSample(b);
                cursor.writeSample(g);
                cursor.writeSample(r);
            }
        };
    }

    @Override
    protected int readIndex(ByteStream stream) {
        int rLow = stream.readByte() & 0xFF;
        int rHigh = stream.readByte() & 0xFF;
        int gLow = stream.readByte() & 0xFF;
        int gHigh = stream.readByte() & 0xFF;
        int bLow = stream.readByte() & 0xFF;
        int bHigh = stream.readByte() & 0xFF;

        // Alpha is fixed at 255, blue lands in bits 16-23 and red in bits 0-7. Each 16-bit channel
        // is reduced by as8BitColorComponent and masked to one byte.
        return 0xFF000000 | ((JavaImageHelper.as8BitColorComponent((bHigh << 8) | bLow) & 0xFF) << 16) |
                ((JavaImageHelper.as8BitColorComponent((gHigh << 8) | gLow) & 0xFF) << 8) |
                ((JavaImageHelper.as8BitColorComponent((rHigh << 8) | rLow) & 0xFF));
    }
}
