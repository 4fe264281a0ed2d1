/*
 * Copies a 3-byte-per-pixel raster into a new array, swapping each pixel's first and third bytes
 * so B,G,R order becomes R,G,B.
 */
package com.aspose.python.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class BgrSwapConverter implements ColorConverter {
    @Override
    public byte[] toBytes(BufferedImage image) {
        byte[] buffer = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

        byte[] buff = new byte[buffer.length];

        for (int i = 0; i < buffer.length; i += 3) {
            byte a = buffer[i];
            byte c = buffer[i + 1];

            // Example: input bytes 10,20,30 yield 30,20,10.
            buff[i] = buffer[i + 2];
            buff[i+1] = c;
            buff[i + 2] = a;
        }

        return buff;
    }
}
