/*
 * Copies source pixels of 4 bytes each, stored in B, G, R, A order, into the target bitmap. They
 * go either straight into its DataBuffer or through setRGB as packed ARGB ints, and
 * RasterLoader.execute decides which path runs.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class Argb32Loader extends RasterLoader {

    public Argb32Loader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
        super(bmp, o, opt);
    }

    @Override
    protected void fillRaster() {
        DataBuffer buffer = getDataBuffer();
        // A byte buffer takes four elements per pixel, written A, B, G, R. Any other buffer type
        // takes one element holding the whole pixel packed as ARGB.
        boolean isByteBuffer = buffer.getDataType() == DataBuffer.TYPE_BYTE;
        byte[] data = getPixelBytes();

        int bufpos = 0;
        // writepos starts at the buffer offset of the locked region. After each row, jump skips
        // the buffer elements outside the locked width, while the source skips rowPadding bytes.
        int writepos = getBufferOffset();
        int jump = getRowSkip();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int b = (data[bufpos++] & 0xff);
                int g = (data[bufpos++] & 0xff);
                int r = (data[bufpos++] & 0xff);
                int a = (data[bufpos++] & 0xff);

                if (isByteBuffer) {
                    buffer.setElem(writepos++, a);
                    buffer.setElem(writepos++, b);
                    buffer.setElem(writepos++, g);
                    buffer.setElem(writepos++, r);
                } else {
                    // Example: source bytes 0x10, 0x20, 0x30, 0xFF pack to 0xFF302010.
                    buffer.setElem(writepos++, (a << 24) | (r << 16) | (g << 8) | b);
                }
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
                int a = (data[bufpos++] & 0xff);

                // 32bpp RGB data carries no alpha
                if (getDataFormat() == 139273) {
                    a = 255;
                }

                int c = (a << 24) | (r << 16) | (g << 8) | b;

                // The source is read from index 0, while the destination is shifted by left and
                // top.
                img.setRGB(left + x, top + y, c);
            }

            bufpos += rowPadding;
        }
    }
}
