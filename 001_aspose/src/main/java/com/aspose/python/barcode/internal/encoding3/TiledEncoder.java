/*
 * Packs each batch of pixels straight to the given writer through a BufferedPacker built in the
 * constructor, with no compression step of its own.
 */
package com.aspose.python.barcode.internal.encoding3;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public class TiledEncoder extends TiffPixelPacker
{

    public TiledEncoder(com.aspose.python.barcode.internal.tiff3.TiffOptions options, int width, int height)
         {
        super(options, width, height);
        // The packer is built eagerly, with rows per strip as its block size.
        this.encoder = TiffPixelPacker.createPacker(getOptions(), width, height, getRowsPerStrip());
    }


    @Override
    public void decodeScanline(int[] pixels, PixelContext context, com.aspose.python.barcode.internal.codecs.FrameWriter writer)
    {
        // Null pixel arrays are skipped.
        if (pixels != null)
        {
            encoder.pack(pixels, writer);
        }
    }

    private final BufferedPacker encoder;
}
