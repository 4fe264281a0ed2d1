/*
 * Reads BMP images by passing its provider and the format name "bmp" to PlatformImageReader, which
 * supplies all reading.
 */
package com.aspose.python.barcode.internal.bmp;

import com.aspose.python.barcode.internal.pngdecoder.PlatformImageReader;

import javax.imageio.spi.ImageReaderSpi;

/**
 * Reads BMP images.
 */
public class BmpImageReader extends PlatformImageReader
{
    public BmpImageReader(ImageReaderSpi originatingProvider)
    {
        super(originatingProvider, "bmp");
    }
}
