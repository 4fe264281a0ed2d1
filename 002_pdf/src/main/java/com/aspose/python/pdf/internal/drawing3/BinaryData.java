/*
 * Holds one byte array as a Resource; the getter returns the same array reference the setter
 * stored.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class BinaryData extends Resource {
    private byte[] bytes;

    public final byte[] getBytes() {
        return bytes;
    }

    public final void setBytes(byte[] value) {
        bytes = value;
    }
}
