/*
 * Creates a blank WebP image of the requested width and height from the given options, without
 * reading the stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.tiff2.WebPOptions;
import com.aspose.python.pdf.internal.webp.WebPImage;

public class BasicImageCreator implements ImageCreator {
    @Override
    public Image2 create(OffsetStream stream, ImageOptionsBase options, int width, int height) {
        // Options reach WebPImage only through this cast; RawPixelFormatDescriptor.canCreate,
        // which hands out this creator, admits only WebPOptions.
        WebPOptions webPOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(options, WebPOptions.class);

        return new WebPImage(width, height, webPOptions);
    }
}
