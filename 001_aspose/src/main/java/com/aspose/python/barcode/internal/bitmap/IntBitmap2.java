/*
 * Stores a width-by-height grid of ints in one flat row-major array, with cell (x, y) at index y *
 * width + x. It is built from nothing, from a fill value, from a flat array of matching length,
 * from a column-major int[][], or from another bitmap. The flat-array and copy constructors copy
 * their input. getPixels and getData both return the backing array, so writes through either show
 * up in get.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import java.util.Arrays;

public class IntBitmap2 {
    /**
     * Always holds width * height entries, fixed at construction.
     */
    private final int[] data;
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



    public IntBitmap2(int width, int height) {
        this.width = width;
        this.height = height;

        data = new int[this.width * this.height];
    }

    public IntBitmap2(int width, int height, int fill) {
        this.width = width;
        this.height = height;

        data = new int[this.width * this.height];
        if (fill == 0)  // data is filled with zeroes by default value
            return;

        for (int i = 0; i < data.length; i++)
            data[i] = fill;
    }

    public IntBitmap2(int width, int height, int[] data) {
        if (data.length != width * height)
            throw new ArgumentException("Incorrect data size in ByteBitmap initialization.");

        this.width = width;
        this.height = height;

        this.data = Arrays.copyOf(data, data.length);
    }

    public IntBitmap2(IntBitmap2 other) {
        this.width = other.width;
        this.height = other.height;

        this.data = Arrays.copyOf(other.data, other.data.length);
    }


    /**
     * Same array as getData; neither one copies.
     */
    public int[] getPixels()
    {
        return this.data;
    }


    public int get(int x, int y) {
        // As in set, x is not checked against width, only the flat index is.
        return this.data[y * this.width + x];
    }

    public void set(int x, int y, int value) {
        this.data[y * this.width + x] = value;
    }

    /**
     * Array of pixels
     */
    public int[] getData() {
        return this.data;
    }

    /**
     * The outer array is indexed by x and the inner by y, so width 2 and height 3 need two columns
     * of at least 3 ints each; a shorter column throws on access. Every cell is written once
     * through set, so the column-first loop order does not change the result.
     */
    public IntBitmap2(int[][]data, int width, int height){
        this.width = width;
        this.height = height;

        this.data = new int[this.width * this.height];
        for(int x = 0; x < width; x++){
            for(int y = 0; y < height; y++){
                this.set(x, y, data[x][y]);
            }
        }
    }
}
