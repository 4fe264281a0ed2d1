package com.aspose.python.pdf.internal.graphics;

/**
 * A caller's own conversion of pixel colors between formats, handed through RawDataSettings and
 * the raster images to the color converters.
 */
public interface CustomColorConverter
{
    /**
     * Converts one row of width pixels from the source format, starting at the given byte and bit
     * offset, into the destination format at destIndex.
     */
    void convert(PixelFormat sourceFormat, byte[] source, int srcIndex, int srcLength, int srcBitOffset, int width,
            PixelFormat destinationFormat, byte[] dest, int destIndex);
}
