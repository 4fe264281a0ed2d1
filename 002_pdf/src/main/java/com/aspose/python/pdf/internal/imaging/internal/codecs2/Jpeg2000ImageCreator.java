/*
 * Creates a blank JPEG 2000 image of the requested size from Jpeg2000Options; the stream argument
 * is not used.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.jpeg2000.Jpeg2000Image;
import com.aspose.python.pdf.internal.tiff2.Jpeg2000Options;

public class Jpeg2000ImageCreator implements ImageCreator {
    @Override
    public Image2 create(OffsetStream stream, ImageOptionsBase options, int width, int height) {
        Jpeg2000Options jpeg2000Options = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(options, Jpeg2000Options.class);
        // Most sibling creators return null for foreign options, but this one throws
        // ArgumentOutOfRangeException. Callers must therefore pass Jpeg2000Options, which
        // Jpeg2000ImageDescriptor.canCreate tests for.
        if (jpeg2000Options == null) {
            throw new ArgumentOutOfRangeException("imageOptions", "Expected Jpeg2000Options.");
        }

        return new Jpeg2000Image(width, height, jpeg2000Options);
    }
}
