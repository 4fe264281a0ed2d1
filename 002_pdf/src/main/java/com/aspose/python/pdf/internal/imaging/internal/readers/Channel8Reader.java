package com.aspose.python.pdf.internal.imaging.internal.readers;

/**
 * RGB or CMYK channels at 8 bits, then alpha (see ColorChannelReader).
 */
public class Channel8Reader extends ColorChannelReader {
}
