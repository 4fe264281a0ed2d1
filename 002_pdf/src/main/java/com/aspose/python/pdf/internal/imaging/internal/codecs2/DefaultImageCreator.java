/*
 * Builds an empty APNG image of the given size when the options are ApngOptions and returns null
 * for any other options; the stream argument is never read. DefaultImageDescriptor pairs this
 * creator with ApngOptions.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.apng.ApngImage;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.tiff2.ApngOptions;

public class DefaultImageCreator implements ImageCreator {
    @Override
    public final Image2 create(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height) {
        ApngImage result = null;
        ApngOptions apngOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(imageOptions, ApngOptions.class);
        // A null result tells the caller that these options belong to some other format, so
        // callers must check for null.
        if (apngOptions != null) {
            result = new ApngImage(apngOptions, width, height);
        }

        return result;
    }
}
