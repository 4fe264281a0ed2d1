package com.aspose.python.pdf.internal.imaging.internal.filtering;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

/**
 * Writes a frame as DICOM RLE with one plane of 8-bit luminance (the weights the uncompressed
 * gray writer uses).
 */
public class Gray8FilterEncoder extends RgbFilterEncoder {
    public Gray8FilterEncoder(ByteStream stream, RasterImage image, ImageOptions options) {
        super(stream, image, options);
    }

    @Override
    protected int planeCount() {
        return 1;
    }

    @Override
    protected void split(int argb, byte[][] target, int index) {
        double gray = (argb >> 16 & 0xFF) * 0.299 + (argb >> 8 & 0xFF) * 0.587 + (argb & 0xFF) * 0.114;
        target[0][index] = TypeChecks.toByte(gray);
    }
}
