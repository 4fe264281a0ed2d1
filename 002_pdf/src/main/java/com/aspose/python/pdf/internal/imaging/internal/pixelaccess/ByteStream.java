package com.aspose.python.pdf.internal.imaging.internal.pixelaccess;

/**
 * Reads or writes the bytes of a locked pixel block in order, row after row. Each row of the block
 * is followed by padding bytes (the row stride less the bytes its pixels take), which endRow skips.
 */
public class ByteStream {
    /**
     * Pixels per row.
     */
    protected final int width;

    /**
     * Padding bytes after each row.
     */
    protected final int padding;

    protected final byte[] bytes;

    /**
     * Index of the next byte.
     */
    protected int position;

    public ByteStream(int width, int padding, byte[] bytes) {
        this.width = width;
        this.padding = padding;
        this.bytes = bytes;
    }

    /**
     * Reads the next byte.
     */
    public byte read() {
        return bytes[position++];
    }

    /**
     * Writes the next byte.
     */
    public void write(byte value) {
        bytes[position++] = value;
    }

    /**
     * Moves past the padding at the end of the current row, to the first byte of the next row.
     */
    public void endRow() {
        position += padding;
    }
}
