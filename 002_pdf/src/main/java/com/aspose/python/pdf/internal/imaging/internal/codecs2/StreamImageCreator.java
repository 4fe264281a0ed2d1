/*
 * Package-private creator, reachable from outside only through
 * StreamImageDescriptor.createInstance; it sizes the new image from width and height alone.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imageoptions.SvgImageOptions;
import com.aspose.python.pdf.internal.tiffcodec.TiffCodecImage;

/**
 * Builds a TiffCodecImage from SvgImageOptions and returns null for any other options type. The
 * stream argument is not read.
 */
class StreamImageCreator implements ImageCreator {
    @Override
    public Image2 create(OffsetStream stream, ImageOptionsBase options, int width, int height) {
        TiffCodecImage result = null;
        // StreamImageDescriptor.canCreate tests this same type, so changing one without the other
        // would let matching options reach this point and produce null.
        SvgImageOptions tiffCodecOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(options, SvgImageOptions.class);
        if (tiffCodecOptions != null) {
            // Width and height go directly to the constructor without any range check here.
            result = new TiffCodecImage(tiffCodecOptions, width, height);
        }

        return result;
    }
}
