/*
 * Splits each int pixel into red, green and blue bytes with no color conversion, dropping the top
 * byte.
 */
package com.aspose.python.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class PackedIntConverter implements ColorConverter {
    @Override
    public byte[] toBytes(BufferedImage image) {
        int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        byte[] colors = new byte[pixels.length * 3];

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            byte red = (byte) ((pixel >> 16) & 0xFF);
            byte green = (byte) ((pixel >> 8) & 0xFF);
            byte blue = (byte) ((pixel >> 0) & 0xFF);

            // Pixel i fills bytes i*3 through i*3+2; 0x00FF8000 gives FF, 80, 00.
            colors[i * 3] = red;
            colors[i * 3 + 1] = green;
            colors[i * 3 + 2] = blue;
        }

        return colors;
    }
}
