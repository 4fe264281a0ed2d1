/*
 * Hands each batch of pixels, together with the bounds from its PixelContext, to a StripWriter.
 * That StripWriter is created on the first call from the width, height, options and that call's
 * writer.
 */
package com.aspose.python.barcode.internal.encoding3;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public class ChunkedEncoder extends com.aspose.python.barcode.internal.tiff2.PixelDecoder
{
    private final int width;
    private final int height;
    private int rowOffset;
    private StripWriter encoder;


    public ChunkedEncoder(com.aspose.python.barcode.internal.tiff3.TiffOptions options, int width, int height)
         {
        super(options, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void decodeScanline(int[] pixels, PixelContext context, com.aspose.python.barcode.internal.codecs.FrameWriter writer)
    {
        if (this.encoder == null)
        {
            // Writers passed to later calls are not used; the first one stays bound to the
            // StripWriter.
            this.encoder =  new StripWriter(width, height, writer, getOptions());
        }
        this.encoder.write(pixels, context.getBounds());
    }
}
