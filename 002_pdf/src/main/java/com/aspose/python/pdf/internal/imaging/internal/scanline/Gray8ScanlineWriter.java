/*
 * Writes one grey byte per pixel, computed as a weighted sum of red, green and blue. The row
 * buffer index is the same as the pixel index.
 */
package com.aspose.python.pdf.internal.imaging.internal.scanline;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class Gray8ScanlineWriter extends ScanlineWriter {
    public Gray8ScanlineWriter(ByteStream stream, RasterImage image, ImageOptions imageOptions) {
        super(stream, image, imageOptions);
    }

    @Override
    protected int componentCount() {
        return 1;
    }

    @Override
    protected void writePixel(int index, byte r, byte g, byte b, byte[] data) {
        // Unlike the 16-bit writer, no 0.5 is added here, so how pure red (76.245) becomes a byte
        // depends only on TypeChecks.toByte.
        double gray = (r & 0xFF) * 0.299 + (g & 0xFF) * 0.587 + (b & 0xFF) * 0.114;
        data[index] = TypeChecks.toByte(gray);
    }
}
