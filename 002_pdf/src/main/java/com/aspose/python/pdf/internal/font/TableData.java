package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

import java.io.ByteArrayInputStream;

/**
 * The bytes of a font file (an sfnt font, or a collection of them) that its tables are read from.
 */
public class TableData {
    private final byte[] data;

    public TableData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public long getLength() {
        return data.length;
    }

    /** A reader over the whole data, at position 0. */
    public FontDataReader createReader() {
        return new FontDataReader(ByteStream.fromJava(new ByteArrayInputStream(data)));
    }

    /** A copy of the bytes from offset on, length of them. */
    public byte[] copyRange(long offset, long length) {
        byte[] range = new byte[(int) length];
        System.arraycopy(data, (int) offset, range, 0, (int) length);
        return range;
    }
}
