/*
 * Package-private creator that makes a blank PNG image from PngOptions and returns null for any
 * other options; the stream is ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

class ProcessedImageCreator implements ImageCreator {
    @Override
    public Image2 create(OffsetStream stream, ImageOptionsBase options, int padding, int scanLineSize) {
        PngImage result = null;
        PngOptions pngOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(options, PngOptions.class);
        if (pngOptions != null) {
            // The two size parameters are passed through unchanged, in the order they were
            // received.
            result = new PngImage(pngOptions, padding, scanLineSize);
        }

        return result;
    }
}
