package com.aspose.python.pdf.internal.formatters;

import com.aspose.python.pdf.internal.cssserializer.SerializerOptions;
import com.aspose.python.pdf.internal.csswriting.CssWriter;
import com.aspose.python.pdf.internal.ms.System.IO.TextWriter;

/**
 * Chooses how serialized CSS is laid out, by creating the writer that writes it.
 */
public interface OutputFormatter {
    CssWriter createWriter(SerializerOptions options, TextWriter output);
}
