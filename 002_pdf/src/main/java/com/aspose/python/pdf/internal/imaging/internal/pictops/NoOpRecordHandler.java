package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Reads nothing and leaves the element unchanged; the stream position stays wherever the caller
 * left it.
 */
public class NoOpRecordHandler extends PictOpcodeHandler {
    /// <summary>
    ///     Executes the handler for no-op (No Operation) records.
    /// </summary>
    /// <param name="reader">The reader used to read the record data.</param>
    /// <param name="stream">The CDR reader that holds the document being loaded.</param>
    /// <param name="element">The current element being processed.</param>
    /// <param name="version">The version of the image format.</param>
    @Override
    protected void execute(ReadStream reader, CdrReader stream, Element2 element, int version) {
        // do nothing
    }
}
