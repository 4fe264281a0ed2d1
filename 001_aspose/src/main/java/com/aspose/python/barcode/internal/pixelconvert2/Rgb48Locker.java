/*
 * Produces 6-byte pixels made of three 16-bit channels. The cell action reads three raw samples
 * per cell and writes them in reverse order, each low byte first. The per-pixel path drops alpha
 * and writes blue, green and red, each expanded by encodeByte.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;

public class Rgb48Locker extends GrayPixelConverter {
    public Rgb48Locker(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context);
    }

    @Override
    protected CursorScanner.CellAction rejectFormat() {
        return new CursorScanner.CellAction() {
            @Override
            public void apply(RasterCursor cursor, ByteStream output) {
                int first = cursor.readSample();
                int second = cursor.readSample();
                int third = cursor.readSample();

                // The third sample is written first. Samples 0x1234, 0x5678 and 0x9ABC produce the
                // bytes BC 9A 78 56 34 12.
                output.writeByte((byte)(third & 255));
                output.writeByte((byte)(third >> 8 & 255));
                output.writeByte((byte)(second & 255));
                output.writeByte((byte)(second >> 8 & 255));
                output.writeByte((byte)(first & 255));
                output.writeByte((byte)(first >> 8 & 255));
            }
        };
    }

    @Override
    protected void writePixel(int rgb, ByteStream output) {
        // Alpha is not used; only the three color bytes reach the output.
        byte red = (byte) (rgb >> 16 & 255);
        byte green = (byte) (rgb >> 8 & 255);
        // Each channel contributes however many bytes encodeByte returns, written in order, blue
        // then green then red.
        byte[] out = encodeByte((byte) (rgb & 255));
        for (byte v : out) {
            output.writeByte(v);
        }
        out = encodeByte(green);
        for (byte v : out) {
            output.writeByte(v);
        }
        out = encodeByte(red);
        for (byte v : out) {
            output.writeByte(v);
        }
    }
}
