/*
 * Shares the 8-byte layout and the raster path of Rgba64AlphaLoader. Its image path instead
 * narrows each color value on its own with as8BitColorComponent and does no un-premultiplying.
 * Alpha comes from the same low-plus-high-times-255 formula as Rgba64AlphaLoader.readAlpha.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.locking.DecodeContext;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class Rgba64Loader extends RasterLoader {

    public Rgba64Loader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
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
                int r = (data[bufpos + 1] & 0xff) << 8;
                r |= (data[bufpos] & 0xff);

                int g = (data[bufpos + 3] & 0xff) << 8;
                g |= (data[bufpos + 2] & 0xff);

                int b = (data[bufpos + 5] & 0xff) << 8;
                b |= (data[bufpos + 4] & 0xff);

                int a = (data[bufpos + 7] & 0xff) << 8;
                a |= (data[bufpos + 6] & 0xff);

                // The stored values stay 16-bit, in the order of the values from bytes 4-5, 2-3,
                // 0-1 and then 6-7.
                buffer.setElem(writepos++, b);
                buffer.setElem(writepos++, g);
                buffer.setElem(writepos++, r);
                buffer.setElem(writepos++, a);

                bufpos += 8;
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
                int r = (data[bufpos + 1] & 0xff) << 8;
                r |= (data[bufpos] & 0xff);
                // Only the low 8 bits of the helper's result are kept.
                r = JavaImageHelper.as8BitColorComponent(r) & 0xff;

                int g = (data[bufpos + 3] & 0xff) << 8;
                g |= (data[bufpos + 2] & 0xff);
                g = JavaImageHelper.as8BitColorComponent(g) & 0xff;

                int b = (data[bufpos + 5] & 0xff) << 8;
                b |= (data[bufpos + 4] & 0xff);
                b = JavaImageHelper.as8BitColorComponent(b) & 0xff;

                int a = (data[bufpos + 6] & 0xff) + ((data[bufpos + 7] & 0xff) * 255);
                // A shifted value up to 255 is used directly, and larger sums are narrowed by the
                // helper. Example: bytes 0xFF, 0xFF give 255+65025 = 65280, and 65280>>5 = 2040,
                // so the helper is used.
                a = (a >> 5) > 255 ? JavaImageHelper.as8BitColorComponent(a) & 0xff : (a >> 5) & 0xff;

                // The value from bytes 0-1 lands in bits 0-7 and the value from bytes 4-5 in bits
                // 16-23.
                int c = (a << 24) | (b << 16) | (g << 8) | r;

                img.setRGB(left + x, top + y, c);

                // bufpos advances by hand because every read uses a fixed offset from the pixel
                // start.
                bufpos += 8;
            }

            bufpos += rowPadding;
        }
    }
}
