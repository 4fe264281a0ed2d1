/*
 * Holds a fixed byte array as message content; serializing writes all of those bytes, unchanged,
 * to the target stream.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class ByteArrayContent extends Content {
    private final byte[] content;

    public ByteArrayContent(byte[] content) {
        this.content = content;
    }

    @Override
    protected void serializeToStream(Stream stream) {
        stream.write(content, 0, content.length);
    }
}
