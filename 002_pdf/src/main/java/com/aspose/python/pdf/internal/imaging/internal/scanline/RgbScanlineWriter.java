/*
 * Copies each pixel's red, green and blue bytes unchanged into three consecutive bytes of the row
 * buffer, in that order.
 */
package com.aspose.python.pdf.internal.imaging.internal.scanline;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class RgbScanlineWriter extends ScanlineWriter {
    public RgbScanlineWriter(ByteStream stream, RasterImage image, ImageOptions imageOptions) {
        super(stream, image, imageOptions);
    }

    @Override
    protected int componentCount() {
        return 3;
    }

    @Override
    protected void writePixel(int index, byte r, byte g, byte b, byte[] data) {
        // Three bytes per pixel, so pixel 2 fills bytes 6, 7 and 8.
        int dataIndex = index * this.componentCount();
        data[dataIndex] = r;
        data[dataIndex + 1] = g;
        data[dataIndex + 2] = b;
    }
}
