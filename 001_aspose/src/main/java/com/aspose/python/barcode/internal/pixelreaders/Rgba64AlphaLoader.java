/*
 * Loads 8-byte pixels made of four 16-bit little-endian values, with the alpha value at bytes 6-7.
 * The raster path copies the values unchanged in a new element order. The image path builds each
 * 8-bit channel by passing alpha and one color value to JavaImageHelper.getColorFrom64PArgb. If
 * that call throws IllegalStateException, it narrows the color to 8 bits and divides by the alpha
 * from readAlpha.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.locking.DecodeContext;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

public class Rgba64AlphaLoader extends RasterLoader {
    public Rgba64AlphaLoader(RasterBitmap bmp, DecodeContext o, BitmapData opt) {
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

                // Element order is the values from bytes 4-5, 2-3, 0-1 and then 6-7.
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
                int a, r, g, b;

                // Computed once per pixel and used only when a helper call throws.
                int p64 = readAlpha(data, bufpos);
                // Fall back to manual un-premultiplication when the helper rejects the value
                try {
                    // The argument holds the alpha bytes in the top 16 bits and one 16-bit color
                    // value, here bytes 4-5, in the low 16 bits.
                    int color = JavaImageHelper.getColorFrom64PArgb(
                            (data[bufpos + 7] << 24) |
                                    ((data[bufpos + 6] & 0xff) << 16) |
                                    ((data[bufpos + 5] & 0xff) << 8) |
                                    (data[bufpos + 4] & 0xff));

                    // Bits 8-15 of the result become alpha, and bits 0-7 become the channel placed
                    // in bits 16-23 of the output.
                    a = (color >> 8) & 0xff;
                    r = color & 0xff;
                } catch (IllegalStateException ex) {
                    a = p64;
                    r = JavaImageHelper.as8BitColorComponent(((data[bufpos + 5] & 0xff) << 8) | (data[bufpos + 4] & 0xff)) & 0xff;

                    // Un-premultiplies, for example r 100 with a 200 gives 100*255/200 = 127.
                    // Math.min caps the result at 255, and a of 0 leaves r as it is.
                    if (a != 0)
                        r = Math.min(255, (r * 255) / a);
                }

                try {
                    int color = JavaImageHelper.getColorFrom64PArgb(
                            (data[bufpos + 7] << 24) |
                                    ((data[bufpos + 6] & 0xff) << 16) |
                                    ((data[bufpos + 3] & 0xff) << 8) |
                                    (data[bufpos + 2] & 0xff));

                    g = color & 0xff;
                } catch (IllegalStateException ex) {
                    // Any failing call resets a to the readAlpha value, even if the first call
                    // succeeded and set a from the helper.
                    a = p64;
                    g = JavaImageHelper.as8BitColorComponent(((data[bufpos + 3] & 0xff) << 8) | (data[bufpos + 2] & 0xff)) & 0xff;

                    if (a != 0)
                        g = Math.min(255, (g * 255) / a);
                }

                try {
                    int color = JavaImageHelper.getColorFrom64PArgb(
                            (data[bufpos + 7] << 24) |
                                    ((data[bufpos + 6] & 0xff) << 16) |
                                    ((data[bufpos + 1] & 0xff) << 8) |
                                    (data[bufpos + 0] & 0xff));

                    b = color & 0xff;
                } catch (IllegalStateException ex) {
                    a = p64;
                    b = JavaImageHelper.as8BitColorComponent(((data[bufpos + 1] & 0xff) << 8) | (data[bufpos + 0] & 0xff)) & 0xff;

                    if (a != 0)
                        b = Math.min(255, (b * 255) / a);
                }


                // The channel from bytes 4-5 goes in bits 16-23 and the one from bytes 0-1 in bits
                // 0-7.
                int c = (a << 24) | (r << 16) | (g << 8) | b;

                img.setRGB(left + x, top + y, c);

                bufpos += 8;
            }

            bufpos += rowPadding;
        }
    }


    /**
     * Adds the low byte and the high byte times 255, not 256, then shifts right by 5. A shifted
     * value up to 255 is kept; anything larger goes through as8BitColorComponent. Example: bytes
     * 0x00, 0x10 give 16*255 = 4080, and 4080>>5 = 127, which is kept.
     */
    private int readAlpha(byte[] data, int bufpos) {
        int a = (data[bufpos + 6] & 0xff) + ((data[bufpos + 7] & 0xff) * 255);
        a = (a >> 5) > 255 ? JavaImageHelper.as8BitColorComponent(a) & 0xff : (a >> 5) & 0xff;

        return a;
    }
}
