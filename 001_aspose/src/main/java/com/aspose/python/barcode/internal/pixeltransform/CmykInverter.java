/*
 * Writes four-channel planar data into a byte raster as interleaved bytes, four per pixel, each
 * stored as 255 minus the source value.
 */
package com.aspose.python.barcode.internal.pixeltransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykInverter extends RasterTransform {
    public CmykInverter(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void transformRows(byte[][] channelData, int stride) {
        int inByte, outByte, y, x;

        inByte = outByte = y = 0;
        for (; y < height; y++) {
            // Masking with 0xff turns the signed-byte arithmetic back into the inverted value. A
            // source byte of 200 is read as -56, 255 - (-56) = 311, and 311 & 0xff = 55.
            for (x = 0; x < width; x++, outByte += 4) {
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte] = ((byte)((255 - channelData[0][inByte]) & 0xff));
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte + 1] = ((byte)((255 - channelData[1][inByte]) & 0xff));
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte + 2] = ((byte)((255 - channelData[2][inByte]) & 0xff));
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte + 3] = ((byte)((255 - channelData[3][inByte]) & 0xff));
                ++inByte;
            }
            // Skips the stride - width padding bytes at the end of each source row, for example 1
            // byte when width is 3 and stride is 4.
            inByte += (stride - width);
        }
    }
}
