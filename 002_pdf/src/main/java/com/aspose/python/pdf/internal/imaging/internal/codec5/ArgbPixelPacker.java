/*
 * Splits each packed int pixel into four bytes in alpha, red, green, blue order, filling the byte
 * array that ScanFactory expects from packArgb; the constructor only stores the load options and
 * target pixel format.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ScanFactory;

class ArgbPixelPacker extends ScanFactory {

    /**
     * @param options Load options.
     * @param format  The desired pixel format.
     */
    public ArgbPixelPacker(LoadOptions options, PixelFormat format) {
        this.options = options;
        this.format = format;
    }

    /**
     * @param pixels Pixels.
     * @param bytes  Packed content.
     */
    @Override
    protected void packArgb(int[] pixels, byte[] bytes) {
        // The output index advances by four per pixel, so bytes must hold at least four times
        // pixels.length entries; for example 0x80FF0010 is written as 0x80, 0xFF, 0x00, 0x10.
        int out = 0;
        for (int p = 0; p < pixels.length; p++) {
            int pixel = pixels[p];
            byte alpha = (byte) ((pixel >> 24) & 0xFF);
            byte red = (byte) ((pixel >> 16) & 0xFF);
            byte green = (byte) ((pixel >> 8) & 0xFF);
            byte blue = (byte) ((pixel >> 0) & 0xFF);

            bytes[out++] = alpha;
            bytes[out++] = red;
            bytes[out++] = green;
            bytes[out++] = blue;
        }
    }
}
