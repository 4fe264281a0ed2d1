/*
 * Base for loaders whose source holds one 16-bit little-endian value per pixel. fillRaster stores
 * each value as a single buffer element. fillImage passes each value through the subclass's
 * mapColor and writes the ARGB result with setRGB.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
abstract class PaletteRasterLoader extends RasterLoader {
    protected PaletteRasterLoader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
        super(bmp, o, opt);
    }

    @Override
    protected void fillRaster() {
        DataBuffer buffer = getDataBuffer();
        byte[] data = getPixelBytes();

        int bufpos = 0;
        // Buffer rows advance by getRowSkip extra elements and source rows by rowPadding bytes, so
        // source row n starts at byte n*(width*2+rowPadding).
        int writepos = getBufferOffset();
        int jump = getRowSkip();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 16-bit little-endian pixel
                int color = (data[bufpos++] & 0xff);
                color |= (data[bufpos++] & 0xff) << 8;

                buffer.setElem(writepos++, color);
            }

            bufpos += rowPadding;
            writepos += jump;
        }
    }

    @Override
    protected void fillImage() {
        BufferedImage img = getImage();
        byte[] data = getPixelBytes();

        int bufpos = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = (data[bufpos++] & 0xff);
                color |= (data[bufpos++] & 0xff) << 8;

                // Only this path converts the value; fillRaster stores the raw 16-bit value.
                color = mapColor(color);

                img.setRGB(left + x, top + y, color);
            }

            bufpos += rowPadding;
        }
    }

    /**
     * Receives a value in 0..65535 and must return a packed ARGB int that can go straight to
     * setRGB.
     */
    protected abstract int mapColor(int pixel);
}
