package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Base helper for PICT opcode processing.
 */
public abstract class PictOpcodeHandler {

    /**
     * Executes PICT opcode handler against shared CDR reader state.
     *
     * @param stream  Stream reader.
     * @param reader  Shared CDR reader context.
     * @param element Element to fill.
     * @param length  Object size.
     */
    protected abstract void execute(ReadStream stream, CdrReader reader, Element2 element, int length);

    /**
     * Executes opcode with adjusted stream limit.
     *
     * @param stream  Stream reader.
     * @param reader  Shared CDR reader context.
     * @param element Object element.
     * @param length  Object size.
     */
    public final void process(ReadStream stream, CdrReader reader, Element2 element, int length) {
        int lim = stream.getLimit();
        stream.setLimit(length);
        execute(stream, reader, element, length);
        stream.setLimit(lim);
    }
}
