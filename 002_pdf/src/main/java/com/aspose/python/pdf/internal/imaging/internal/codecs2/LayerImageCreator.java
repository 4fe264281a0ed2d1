/*
 * Package-private creator that makes a new TIFF image holding one frame built from TiffOptions and
 * the given size. Other options give null, and the stream is ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.tiff.TiffFrame;
import com.aspose.python.pdf.internal.tiff.TiffImage;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

class LayerImageCreator implements ImageCreator {
    @Override
    public Image2 create(OffsetStream stream, ImageOptionsBase options, int width, int height) {
        TiffImage result = null;
        TiffOptions tiffOptions = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.tryCast(options, TiffOptions.class);
        if (tiffOptions != null) {
            // The frame receives the options and the dimensions, and the TiffImage wraps exactly
            // that one frame.
            result = new TiffImage(new TiffFrame(tiffOptions, width, height));
        }

        return result;
    }
}
