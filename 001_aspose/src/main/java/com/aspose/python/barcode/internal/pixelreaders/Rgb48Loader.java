/*
 * Reads 6-byte pixels made of three 16-bit little-endian values at byte offsets 0, 2 and 4. The
 * raster path stores the full 16-bit values as three elements. The image path narrows each value
 * with JavaImageHelper.as8BitColorComponent and writes an opaque int with setRGB.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.locking.DecodeContext;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class Rgb48Loader extends RasterLoader {

    public Rgb48Loader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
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
                // The low byte is at bufpos and the high byte at bufpos+1. Example: bytes 0x34,
                // 0x12 give 0x1234.
                int r = (data[bufpos + 1] & 0xff) << 8;
                r |= (data[bufpos] & 0xff);

                int g = (data[bufpos + 3] & 0xff) << 8;
                g |= (data[bufpos + 2] & 0xff);

                int b = (data[bufpos + 5] & 0xff) << 8;
                b |= (data[bufpos + 4] & 0xff);

                buffer.setElem(writepos++, r);
                buffer.setElem(writepos++, g);
                buffer.setElem(writepos++, b);

                // bufpos advances by hand because the reads use fixed offsets instead of
                // post-increment.
                bufpos += 6;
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
                // & 0xff keeps only the low 8 bits of the helper's result.
                r = JavaImageHelper.as8BitColorComponent(r) & 0xff;

                int g = (data[bufpos + 3] & 0xff) << 8;
                g |= (data[bufpos + 2] & 0xff);
                g = JavaImageHelper.as8BitColorComponent(g) & 0xff;

                int b = (data[bufpos + 5] & 0xff) << 8;
                b |= (data[bufpos + 4] & 0xff);
                b = JavaImageHelper.as8BitColorComponent(b) & 0xff;

                int a = 255;

                // Alpha is fixed at 255. The value from bytes 0-1 lands in bits 0-7 and the value
                // from bytes 4-5 in bits 16-23.
                int c = (a << 24) | (b << 16) | (g << 8) | r;

                img.setRGB(left + x, top + y, c);

                bufpos += 6;
            }

            bufpos += rowPadding;
        }
    }
}
