package com.aspose.python.pdf.internal.imaging.internal.escapes;

import com.aspose.python.pdf.internal.imaging.internal.escapehandlers.RecordHandler;

/**
 * The handler of the POSTSCRIPT_DATA escape (0x0025): a byte count and that many bytes of
 * PostScript, which is the layout RecordHandler reads and writes.
 */
public class DataEscapeHandler extends RecordHandler {
}
