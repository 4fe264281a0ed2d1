/*
 * Bundles a byte array with two ints, offset and length, as a Component.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ByteInfo extends Component {
    private byte[] data;

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    /**
     * Stored as given, including negative values; the class itself never reads data through offset
     * or length.
     */
    private int offset;

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    private int length;

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }
}
