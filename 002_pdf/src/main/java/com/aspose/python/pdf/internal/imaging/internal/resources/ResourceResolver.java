package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;

/**
 * Stand-in for the format detection of the OpenDocument graphics template (format 2097152) that
 * decoders.DefaultLoaderDescriptor asks: the OpenDocument engine does not build here (its importers
 * in odf, odfpackage and odfstyle, which take this class as their import context, stay out of the
 * build), so no stream is recognised and the loader registry never hands one to its loader
 * (streamimage.StreamImage). Only the member the loader calls is written.
 */
public final class ResourceResolver {
    private ResourceResolver() {
    }

    /** Whether the stream holds an image of the format: never, as no engine for it is here. */
    public static boolean isFormatSupported(ByteStream stream, long format, ImageLoadOptions options) {
        return false;
    }
}
