/*
 * Writes a 16-bit grey value for each pixel as two bytes, low byte first, built from the same
 * luminance weights as the 8-bit writer. The result is scaled to the full 16-bit range.
 */
package com.aspose.python.pdf.internal.imaging.internal.scanline;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class Gray16ScanlineWriter extends ScanlineWriter {
    public Gray16ScanlineWriter(ByteStream stream, RasterImage image, ImageOptions imageOptions) {
        super(stream, image, imageOptions);
    }

    @Override
    protected int componentCount() {
        return 2;
    }

    @Override
    protected void writePixel(int index, byte r, byte g, byte b, byte[] data) {
        // Each pixel takes two bytes, so pixel 3 starts at byte 6 of the row.
        int dataIndex = index * this.componentCount();
        // The weights sum to 1, and 255 * 257 = 65535, so white comes to 65535.5 before
        // conversion; the 0.5 is there for rounding.
        double gray = ((r & 0xFF) * 0.299 + (g & 0xFF) * 0.587 + (b & 0xFF) * 0.114) * 257.0 + 0.5;
        int lum = TypeChecks.toInt32(gray);
        // low byte first
        data[dataIndex] = (byte) (lum & 65535 & 255);
        data[dataIndex + 1] = (byte) ((lum & 65535) >> 8);
    }
}
