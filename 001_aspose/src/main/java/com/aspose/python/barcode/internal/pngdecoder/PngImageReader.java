/*
 * Hands PNG decoding to the platform's ImageIO reader that is registered under the name png.
 */
package com.aspose.python.barcode.internal.pngdecoder;

import javax.imageio.spi.ImageReaderSpi;

/**
 * Reads PNG images.
 */
public class PngImageReader extends PlatformImageReader
{
    public PngImageReader(ImageReaderSpi originatingProvider)
    {
        super(originatingProvider, "png");
    }
}
