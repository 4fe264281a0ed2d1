/*
 * Wraps a byte array as a font source, exposing it as a new ByteBuffer2 stream on each getFontInfo
 * call and comparing tables by array contents.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.util.Arrays;

public class RawTable extends FontSource {

    private final byte[] data;

    public final byte[] getData() {
        return data;
    }

    public RawTable(byte[] data) {
        this.data = data;
    }

    @Override
    public ByteStream getFontInfo() {
        return new ByteBuffer2(getData());
    }

    @Override
    public int getFontCount() {
        // Returns the byte length of the data, or 0 when the array is null.
        if (!isReadable()) {
            return 0;
        }
        return getData().length;
    }

    @Override
    public boolean isReadable() {
        return getData() != null;
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the exact same class and equal array contents, and two null arrays count
        // as equal.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RawTable other = (RawTable) o;

        if (!Arrays.equals(data, other.data)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses Arrays.hashCode so tables with equal contents hash alike, matching equals.
        return data != null ? Arrays.hashCode(data) : 0;
    }
}
