package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.pngdecoder.PlatformImageReader;

import javax.imageio.spi.ImageReaderSpi;

/**
 * Reads JPEG images with the platform decoder; ImageCodecAdapter.enableAlternateJpeg switches to
 * the library's own JpegImageReader instead.
 */
public class DefaultJpegImageReader extends PlatformImageReader
{
    public DefaultJpegImageReader(ImageReaderSpi originatingProvider)
    {
        super(originatingProvider, "jpeg");
    }
}
