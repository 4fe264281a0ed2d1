/*
 * Stores a width-by-height grid of shorts in one flat row-major array, with cell (x, y) at index y
 * * width + x. It can be built zeroed, filled with one value, from a flat array of matching
 * length, from a column-major short[][], or as a copy of another bitmap. The constructors that
 * take arrays copy the values in. getData returns the backing array, and copy returns a new bitmap
 * with its own array.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import java.util.Arrays;

public class ShortBitmap {
    /**
     * Fields are protected and not final, so code that sets them must keep data.length equal to
     * width * height.
     */
    protected short[] data;
    protected int width;
    protected int height;

    public short get(int x, int y) {
        return this.data[y * this.width + x];
    }

    public void set(int x, int y, short value) {
        this.data[y * this.width + x] = value;
    }

    public int getWidth(){
        return this.width;
    }
    public int getHeight(){
        return this.height;
    }

    /**
     * The live array, not a copy: writes through it change the bitmap.
     */
    public short[] getData(){
        return this.data;
    }


    public ShortBitmap(int width, int height) {
        this.width = width;
        this.height = height;

        this.data = new short[this.width * this.height];
    }

    public ShortBitmap(int width, int height, short fill) {
        this.width = width;
        this.height = height;

        this.data = new short[this.width * this.height];

        for (int i = 0; i < this.data.length; i++)
            this.data[i] = fill;
    }

    public ShortBitmap(int width, int height, short[] data) {
        // The length must equal width * height exactly, for example 6 shorts for 3 x 2.
        if (data.length != width * height)
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");

        this.width = width;
        this.height = height;

        this.data = Arrays.copyOf(data, data.length);
    }

    public ShortBitmap(int width, int height, short[][] data) {
        // the outer array is indexed by x, so it holds one entry per column
        if (height > 0 && data.length != width)
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");

        this.width = width;
        this.height = height;

        this.data = new short[this.width * this.height];

        // Rows are filled in order: with width 3, data[2][1] goes to flat index 1 * 3 + 2 = 5.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                this.data[y * width + x] = data[x][y];
            }
        }
    }

    public ShortBitmap(ShortBitmap other) {
        this.width = other.width;
        this.height = other.height;

        // The copy gets its own array, so writes to either bitmap stay out of the other.
        this.data = Arrays.copyOf(other.data, other.data.length);
    }

    /**
     * Typed Object, so callers must cast the ShortBitmap back.
     */
    public Object copy(){
        return new ShortBitmap(this);
    }
}
