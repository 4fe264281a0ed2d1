/*
 * Opens TIFF images through PlatformImageReader by giving it the format name tiff; the provider
 * that created the reader is passed on.
 */
package com.aspose.python.barcode.internal.tiff;

import com.aspose.python.barcode.internal.pngdecoder.PlatformImageReader;

import javax.imageio.spi.ImageReaderSpi;

/**
 * Reads TIFF images, one image a frame.
 */
public class TiffImageReader extends PlatformImageReader
{
    public TiffImageReader(ImageReaderSpi originatingProvider)
    {
        super(originatingProvider, "tiff");
    }
}
