package com.aspose.python.pdf.internal.graphics;

/**
 * A caller's own conversion of pixel colors between formats, handed through RawDataSettings and
 * the raster images to the color converters.
 */
public interface CustomColorConverter
{
}
