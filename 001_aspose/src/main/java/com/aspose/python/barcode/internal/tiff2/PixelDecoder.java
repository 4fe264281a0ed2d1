/*
 * Base for per-scanline encoders: each decodeScanline call takes one row of pixel ints with its
 * context and passes its output to a FrameWriter.
 */
package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.codecs.FrameWriter;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

public abstract class PixelDecoder extends Differencer {
    protected PixelDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public abstract void decodeScanline(int[] pixels, PixelContext context, FrameWriter writer);
}
