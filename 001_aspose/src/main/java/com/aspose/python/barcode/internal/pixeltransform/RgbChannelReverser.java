/*
 * Interleaves three planar channels into a byte raster in reverse channel order, so each pixel's
 * bytes are channel 2, then 1, then 0.
 */
package com.aspose.python.barcode.internal.pixeltransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class RgbChannelReverser extends RasterTransform {
    public RgbChannelReverser(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void transformRows(byte[][] channelData, int stride) {
        for (int y = 0, outByte = 0, inByte = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte++] = channelData[2][inByte];
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte++] = channelData[1][inByte];
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte++] = channelData[0][inByte];
                inByte++;
            }
            // Moves past the row padding; with width 10 and stride 12, two bytes are skipped per
            // row.
            inByte += (stride - width);
        }
    }
}
