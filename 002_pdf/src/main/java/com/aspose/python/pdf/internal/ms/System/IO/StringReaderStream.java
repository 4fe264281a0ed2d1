package com.aspose.python.pdf.internal.ms.System.IO;

import java.nio.charset.StandardCharsets;

/**
 * A read-only stream over a string's text, encoded as UTF-8: what an XML reader reads a string
 * from (the .NET StringReader handed to a reader).
 */
public class StringReaderStream extends MemoryStream {
    public StringReaderStream(String text) {
        super(text.getBytes(StandardCharsets.UTF_8), false);
    }
}
