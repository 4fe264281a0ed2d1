/*
 * Converts a locked bitmap region to 32-bit pixels stored as blue, green, red, alpha bytes. The
 * cell action reads one sample per cell from the raster cursor and passes it to writePixel.
 * mapColor leaves colors unchanged, so the per-pixel fill path also writes each packed ARGB value
 * as read.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;

public class ArgbLocker extends BufferedScanlineDecoder {
    public ArgbLocker(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context);
    }

    @Override
    protected CursorScanner.CellAction rejectFormat() {
        return new CursorScanner.CellAction() {
            @Override
            public void apply(RasterCursor cursor, ByteStream output) {
                int pixel = cursor.readSample();
                ArgbLocker.this.writePixel(pixel, output);
            }
        };
    }

    @Override
    protected void writePixel(int argb, ByteStream output) {
        // The packed int is split by shifts. For 0x80FF4020 the bytes written are 0x20, 0x40, 0xFF
        // and 0x80, so blue comes first and alpha last.
        byte alpha = (byte) (argb >> 24 & 255);
        byte red = (byte) (argb >> 16 & 255);
        byte green = (byte) (argb >> 8 & 255);
        byte blue = (byte) (argb & 255);
        output.writeByte(blue);
        output.writeByte(green);
        output.writeByte(red);
        output.writeByte(alpha);
    }

    @Override
    protected int mapColor(int rgb) {
        return rgb;
    }
}
