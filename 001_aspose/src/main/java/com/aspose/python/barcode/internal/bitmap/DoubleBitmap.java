/*
 * Stores one double per pixel in a row-major array indexed y * width + x. It can start empty,
 * filled with one value, copied from a flat array, transposed from an [x][y] array, or copied from
 * another DoubleBitmap. getValues returns the live array, so writes through it change the bitmap.
 */
package com.aspose.python.barcode.internal.bitmap;

import java.util.Arrays;

public class DoubleBitmap {
    protected double[] values;
    protected int width;
    protected int height;

    public double getValue(int x, int y) {
        return values[y * width + x];
    }

    public void setValue(int x, int y, double value) {
        values[y * width + x] = value;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double[] getValues() {
        return values;
    }

    public DoubleBitmap(int w, int h) {
        this.width = w;
        this.height = h;
        values = new double[this.width * this.height];
    }

    /**
     * Every entry starts as init; the no-fill constructor leaves them at 0.0.
     */
    public DoubleBitmap(int w, int h, double init) {
        this.width = w;
        this.height = h;
        values = new double[this.width * this.height];
        for (int i = 0; i < values.length; i++) {
            values[i] = init;
        }
    }

    public DoubleBitmap(int w, int h, double[] init) {
        // The flat array must hold exactly w * h values in row-major order, and it is copied
        // rather than shared.
        if (init.length != w * h) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Incorrect aData size in DoubleBitmap initialization.");
        }
        this.width = w;
        this.height = h;
        values = Arrays.copyOf(init, init.length);
    }

    /**
     * Only the outer length is checked against w, and each inner array must hold at least h
     * values; for example, init[2][0] lands at index 2 in row 0.
     */
    public DoubleBitmap(int w, int h, double[][] init) {
        if (init.length != w) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Incorrect aData size in DoubleBitmap initialization.");
        }
        this.width = w;
        this.height = h;
        values = new double[this.width * this.height];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                values[y * width + x] = init[x][y];
            }
        }
    }

    /**
     * Copies the values array, so the two bitmaps change independently.
     */
    public DoubleBitmap(DoubleBitmap init) {
        this.width = init.width;
        this.height = init.height;
        values = Arrays.copyOf(init.values, init.values.length);
    }
}
