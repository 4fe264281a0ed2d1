/*
 * Copies 3-byte pixels stored in B, G, R order. They go either unchanged into the raster buffer,
 * one element per byte, or into opaque ARGB ints written with setRGB.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class Rgb24Loader extends RasterLoader {
    public Rgb24Loader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
        super(bmp, o, opt);
    }

    @Override
    protected void fillRaster() {
        DataBuffer buffer = getDataBuffer();
        byte[] data = getPixelBytes();

        int bufpos = 0;
        int writepos = getBufferOffset();
        int jump = getRowSkip();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int b = (data[bufpos++] & 0xff);
                int g = (data[bufpos++] & 0xff);
                int r = (data[bufpos++] & 0xff);

                // Byte order is kept exactly as in the source; this path does no reordering.
                buffer.setElem(writepos++, b);
                buffer.setElem(writepos++, g);
                buffer.setElem(writepos++, r);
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
                int b = (data[bufpos++] & 0xff);
                int g = (data[bufpos++] & 0xff);
                int r = (data[bufpos++] & 0xff);

                // Alpha is fixed at 0xFF. Example: bytes 0x10, 0x20, 0x30 give 0xFF302010.
                int color = 0xff000000 | (r << 16) | (g << 8) | b;

                img.setRGB(left + x, top + y, color);
            }

            // The source skips its row padding, while setRGB positions each pixel directly by its
            // coordinates.
            bufpos += rowPadding;
        }
    }
}
