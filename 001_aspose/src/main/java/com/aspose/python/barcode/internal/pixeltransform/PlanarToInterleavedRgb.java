/*
 * Interleaves three planar channels into a byte raster, writing channels 0, 1 and 2 for each pixel
 * in that order.
 */
package com.aspose.python.barcode.internal.pixeltransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class PlanarToInterleavedRgb extends RasterTransform {

    public PlanarToInterleavedRgb(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void transformRows(byte[][] channelData, int stride) {
        for (int srcPos = 0, scrLim = 0, dstPos = 0, y = 0; y < height;) {
            // scrLim marks the end of the current row's width pixels, and the bytes from there to
            // the next stride boundary are skipped below. With width 3 and stride 4, rows start at
            // source 0, 4 and 8.
            scrLim = srcPos + width;
            while (srcPos < scrLim) {
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[dstPos++] = channelData[0][srcPos];
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[dstPos++] = channelData[1][srcPos];
                ((DataBufferByte)image.getRaster().getDataBuffer()).getData()[dstPos++] = channelData[2][srcPos];
                srcPos++;
            }

            srcPos += (stride - width);
            y++;
        }
    }
}
