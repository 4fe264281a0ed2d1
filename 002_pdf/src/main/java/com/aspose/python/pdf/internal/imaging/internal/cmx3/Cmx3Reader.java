package com.aspose.python.pdf.internal.imaging.internal.cmx3;

import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.UnsupportedFormatException;

/**
 * Stand-in for the reader of a CMX3 command stream (a CMX file that is not wrapped in a RIFF
 * container). The CMX3 engine is not part of these sources (see the README), so no such stream is
 * read: read throws the format-not-supported exception, and the load fails.
 */
public class Cmx3Reader {
    /** Reads the CMX3 stream at the context's position; not supported here. */
    public void read(OperatorContext context) {
        throw new UnsupportedFormatException("CMX3 command streams are not supported in this build");
    }
}
