package com.aspose.python.pdf.internal.imaging.internal.memory;

/**
 * A two-dimensional working array from ArrayAllocator: height rows of width elements, row after
 * row in one plain Java array.
 */
public final class ArrayBuffer {
    private final Object array;
    private final int width;
    private final int height;

    ArrayBuffer(Object array, int width, int height) {
        this.array = array;
        this.width = width;
        this.height = height;
    }

    public Object getArray() {
        return array;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
