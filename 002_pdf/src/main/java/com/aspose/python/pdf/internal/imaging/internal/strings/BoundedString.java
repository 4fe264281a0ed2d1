package com.aspose.python.pdf.internal.imaging.internal.strings;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

import java.util.Arrays;

/**
 * A name kept as the ASCII bytes it is written as (a TGA image ID, for one). Made from text, it
 * keeps at most the given number of characters.
 */
public final class BoundedString {
    private final byte[] data;

    public BoundedString(String value, int length) {
        this(CodePageEncoding.getAscii().getBytes(value.substring(0, Math.min(length, value.length()))));
    }

    public BoundedString(String value) {
        this(value, value.length());
    }

    public BoundedString(byte[] value) {
        this.data = value.clone();
    }

    public byte[] toBytes() {
        return data.clone();
    }

    /**
     * False for an empty name.
     */
    public boolean hasData() {
        return data.length > 0;
    }

    /**
     * Two nulls are equal; otherwise the bytes are compared.
     */
    public static boolean areEqual(BoundedString a, BoundedString b) {
        return a == null ? b == null : b != null && Arrays.equals(a.data, b.data);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BoundedString && areEqual(this, (BoundedString) obj);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return CodePageEncoding.getAscii().getString(data, 0, data.length);
    }
}
