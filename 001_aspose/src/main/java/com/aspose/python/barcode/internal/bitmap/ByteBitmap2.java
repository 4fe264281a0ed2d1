/*
 * Stores a width-by-height grid of bytes in one flat array in row-major order, so cell (x, y) sits
 * at index y * width + x. The constructors either allocate a zeroed grid, fill it with one value,
 * take a copy of a flat array of the matching size, or copy another bitmap. After that, get and
 * set work on single cells, and getData hands out the backing array itself, so any write through
 * it changes the bitmap.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import java.util.Arrays;

public class ByteBitmap2 {
    /**
     * Length is always width * height; each constructor sets it once and nothing later resizes it.
     */
    private final byte[] data;
    private final int width;
    private final int height;


    /**
     *  Width of bitmap
     */
    public int getWidth() { return width; }

    /**
     * Height of bitmap
     */
    public int getHeight() { return height; }



    public ByteBitmap2(int width, int height) {
        this.width = width;
        this.height = height;

        data = new byte[this.width * this.height];
    }

    public ByteBitmap2(int width, int height, byte fill) {
        this.width = width;
        this.height = height;

        data = new byte[this.width * this.height];
        if (fill == 0)  // data is filled with zeroes by default value
            return;

        for (int i = 0; i < data.length; i++)
            data[i] = fill;
    }

    public ByteBitmap2(int width, int height, byte[] data) {
        // The length must match exactly: a 4 x 3 bitmap needs 12 bytes, and 11 or 13 throw.
        if (data.length != width * height)
            throw new ArgumentException("Incorrect data size in ByteBitmap initialization.");

        this.width = width;
        this.height = height;

        this.data = Arrays.copyOf(data, data.length);
    }

    public ByteBitmap2(ByteBitmap2 other) {
        this.width = other.width;
        this.height = other.height;

        // The copy gets its own array, so writes to either bitmap stay out of the other.
        this.data = Arrays.copyOf(other.data, other.data.length);
    }





    public byte get(int x, int y) {
        // Only the flat index is bounds-checked, so callers must keep x in [0, width): with width
        // 4, get(5, 0) reads index 5, which is cell (1, 1).
        return this.data[y * this.width + x];
    }

    public void set(int x, int y, byte value) {
        this.data[y * this.width + x] = value;
    }

    /**
     * Array of pixels
     */
    public byte[] getData() {
        return this.data;
    }
}
