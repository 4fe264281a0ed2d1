/*
 * Builds a blank JPEG image, width by height, when the options are CompressionInfo, and otherwise
 * returns null; the stream is not read.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;

public class OptionsImageCreator implements ImageCreator {
    @Override
    public Image2 create(OffsetStream stream, ImageOptionsBase options, int width, int height) {
        JpegImage result = null;
        // OptionsImageDescriptor.canCreate tests this same CompressionInfo type, so the two must
        // change together or matching options would yield null.
        CompressionInfo compressionOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(options, CompressionInfo.class);
        if (compressionOptions != null) {
            result = new JpegImage(compressionOptions, width, height);
        }

        return result;
    }
}
