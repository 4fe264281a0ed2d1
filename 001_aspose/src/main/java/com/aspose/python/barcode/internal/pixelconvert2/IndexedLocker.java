/*
 * copyPixels visits target positions through createScanner and passes the raster's band 0 sample
 * at each one to writePixel, which writes it as one byte. mapColor picks the palette entry nearest
 * to a colour.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CoordinateScanner;

import java.awt.image.WritableRaster;

/**
 * Locks into palette indices: an image of the same format gives its own indices, any other its
 * colours' nearest entries of the fixed palette that the matching unlocker maps back through.
 */
abstract class IndexedLocker extends PixelLocker {
    private final int[] palette;

    protected IndexedLocker(RasterBitmap bitmap, DecodeContext context, int[] palette) {
        super(bitmap, context);
        this.palette = palette;
    }

    @Override
    protected void copyPixels(byte[] target) {
        final WritableRaster raster = getRaster();
        createScanner(target).scan(new CoordinateScanner.CoordinateVisitor() {
            @Override
            public void visit(int column, int row, int x, int y, ByteStream output) {
                writePixel(raster.getSample(x, y, 0), output);
            }
        });
    }

    @Override
    protected void writePixel(int index, ByteStream output) {
        // Only the low 8 bits of index are kept.
        output.writeByte((byte) index);
    }

    @Override
    protected int mapColor(int rgb) {
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < palette.length; i++) {
            int dr = ((rgb >> 16) & 0xFF) - ((palette[i] >> 16) & 0xFF);
            int dg = ((rgb >> 8) & 0xFF) - ((palette[i] >> 8) & 0xFF);
            int db = (rgb & 0xFF) - (palette[i] & 0xFF);
            // Squared RGB distance with alpha ignored; it is at most 3 × 255² = 195075, so it
            // cannot overflow. For 0x808080, black scores 49152 and white 48387, so white is
            // chosen.
            int distance = dr * dr + dg * dg + db * db;
            // Strict less-than keeps the lower index on a tie, and an empty palette returns 0.
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        return best;
    }
}
