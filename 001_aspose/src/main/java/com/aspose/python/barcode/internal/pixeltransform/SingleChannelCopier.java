/*
 * Copies one planar channel into a byte raster, in one block when rows have no padding and row by
 * row otherwise.
 */
package com.aspose.python.barcode.internal.pixeltransform;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class SingleChannelCopier extends RasterTransform {

    public SingleChannelCopier(int width, int height, BufferedImage image) {
        super(width, height, image);
    }

    @Override
    protected void transformRows(byte[][] channelData, int stride) {
        // Without padding, a single block as long as the destination buffer is copied, so channel
        // 0 must hold at least that many bytes.
        if (stride == width) {
            System.arraycopy(channelData[0], 0, ((DataBufferByte)image.getRaster().getDataBuffer()).getData(), 0, (((DataBufferByte)image.getRaster().getDataBuffer()).getData()).length);
        } else {
            // With width 5 and stride 8, rows are read from 0, 8 and 16 and written at 0, 5 and
            // 10.
            for (int y = 0, yRow = 0, outByte = 0; y < height; y++, yRow += stride) {
                System.arraycopy(channelData[0], yRow, ((DataBufferByte)image.getRaster().getDataBuffer()).getData(), outByte, width);
                outByte += width;
            }
        }
    }
}
