/*
 * Copies 8-bit samples, one byte per pixel, into the image's byte buffer row by row. mapSample
 * looks each sample up in LookupTables.SYSTEM_PALETTE.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.exif.LookupTables;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

import java.awt.image.DataBufferByte;

public class Gray8Decoder extends BaseRasterConverter {
    public Gray8Decoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected void convertDirect() {
        byte[] bytes = getPaletteBytes();
        byte[] data = ((DataBufferByte) getDataBuffer()).getData();
        int width = getImage().getWidth();
        int regionWidth = this.regionWidth;
        // Example: image width 64 and origin (3, 2) give a start index of 3 + 128 = 131.
        int dstIndex = originX + originY * width;
        int srcIndex = 0;
        // There is no whole-image shortcut: every row is copied separately, and the source skips
        // rowSkip padding bytes after each row.
        for (int row = 0; row < regionHeight; row++) {
            System.arraycopy(bytes, srcIndex, data, dstIndex, regionWidth);
            dstIndex += width;
            srcIndex += rowSkip + regionWidth;
        }
    }

    @Override
    protected int mapSample(int value) {
        // Masking with 0xFF makes byte values that read as negative index 0 to 255 instead.
        return LookupTables.SYSTEM_PALETTE[value & 0xFF];
    }
}
