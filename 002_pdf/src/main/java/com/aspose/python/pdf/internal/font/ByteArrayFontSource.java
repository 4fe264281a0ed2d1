package com.aspose.python.pdf.internal.font;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Font bytes held in memory, such as an embedded font file of a document.
 */
public class ByteArrayFontSource extends FontByteSource {
    private final byte[] data;

    public ByteArrayFontSource(byte[] data) {
        this.data = data;
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(data);
    }
}
