package com.aspose.python.pdf.internal.imaging.internal.readers;

/**
 * RGB or CMYK channels at 32 bits, then alpha (see ColorChannelReader).
 */
public class Channel32Reader extends ColorChannelReader {
}
