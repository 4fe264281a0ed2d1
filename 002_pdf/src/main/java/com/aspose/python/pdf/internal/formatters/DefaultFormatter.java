/*
 * Each call returns a new CssWriter that writes to the given output.
 */
package com.aspose.python.pdf.internal.formatters;

import com.aspose.python.pdf.internal.cssserializer.SerializerOptions;
import com.aspose.python.pdf.internal.csswriting.CssWriter;
import com.aspose.python.pdf.internal.ms.System.IO.TextWriter;

/**
 * Writes CSS as the CSS object model serializes it.
 */
public class DefaultFormatter implements OutputFormatter {
    @Override
    public CssWriter createWriter(SerializerOptions options, TextWriter output) {
        // Making a fresh writer per call means no writer is shared between outputs.
        return new CssWriter(output);
    }
}
