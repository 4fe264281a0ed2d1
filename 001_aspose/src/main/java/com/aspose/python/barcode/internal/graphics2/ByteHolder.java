/*
 * Mutable holder for a byte array reference that callers can replace; it stores the reference it
 * is given.
 */
package com.aspose.python.barcode.internal.graphics2;

public final class ByteHolder {
    private byte[] data;

    public ByteHolder(byte[] value) {
        this.data = value;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
