package com.aspose.python.pdf.internal.imaging.internal.readers;

/**
 * RGB or CMYK channels at 16 bits, then alpha (see ColorChannelReader).
 */
public class Channel16Reader extends ColorChannelReader {
}
