/*
 * Stores one float per pixel in a public row-major array indexed y * width + x. It can start
 * empty, filled, copied from a flat or [x][y] array, converted from a ByteBitmap, or copied from
 * another FloatBitmap. putValue and fetchValue simply forward to setValue and getValue.
 */
package com.aspose.python.barcode.internal.bitmap;

import java.util.Arrays;

public class FloatBitmap {
    public int width;
    public int height;
    public float[] values;

    public float getValue(int x, int y) {
        return values[y * width + x];
    }

    public void setValue(int x, int y, float value) {
        values[y * width + x] = value;
    }

    public FloatBitmap(int w, int h) {
        this.width = w;
        this.height = h;
        values = new float[this.width * this.height];
    }

    public FloatBitmap(int w, int h, float init) {
        this.width = w;
        this.height = h;
        values = new float[this.width * this.height];
        for (int i = 0; i < values.length; i++) {
            values[i] = init;
        }
    }

    /**
     * The flat array must hold exactly w * h values, and it is copied.
     */
    public FloatBitmap(int w, int h, float[] init) {
        if (init.length != w * h) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
        this.width = w;
        this.height = h;
        values = Arrays.copyOf(init, init.length);
    }

    /**
     * Only the outer length is checked against w; each inner array needs at least h entries, and
     * init[x][y] goes to index y * w + x.
     */
    public FloatBitmap(int w, int h, float[][] init) {
        if (init.length != w) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
        this.width = w;
        this.height = h;
        values = new float[this.width * this.height];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                values[y * width + x] = init[x][y];
            }
        }
    }

    /**
     * Each byte is read unsigned, so pixel values stay 0..255 instead of turning into -128..127;
     * for example, the byte 255 becomes 255.0f.
     */
    public FloatBitmap(ByteBitmap init) {
        this.width = init.width;
        this.height = init.height;
        values = new float[init.data.length];

        for (int i = 0; i < init.data.length; i++) {
            values[i] = (init.data[i] & 0xFF);
        }
    }

    /**
     * Takes the values array of a fresh copy of init, so the two bitmaps do not share storage.
     */
    public FloatBitmap(FloatBitmap init) {
        this.width = init.width;
        this.height = init.height;
        values = ((FloatBitmap)init.copy()).values;
    }

    /**
     * Copies the values into a new array and builds a FloatBitmap of the same size from it,
     * passing through the size-checked constructor.
     */
    public Object copy() {
        int w = this.width;
        int h = this.height;
        float[] data = new float[this.values.length];
        System.arraycopy(this.values, 0, data, 0, data.length);
        return new FloatBitmap(w, h, data);
    }

    public void putValue(int x, int y, float value) {
        this.setValue(x, y, value);
    }

    public float fetchValue(int x, int y) {
        return this.getValue(x, y);
    }
}
