/*
 * Holds one Color2 per pixel in a row-major array indexed y * width + x. setColor and most
 * constructors store copies, so the caller's objects stay apart from the bitmap. getColor and
 * getColors hand out the stored objects themselves, so mutating what they return changes the
 * bitmap.
 */
package com.aspose.python.barcode.internal.bitmap;

public class ColorBitmap {
    protected com.aspose.python.barcode.internal.graphics.Color2[] colors;
    protected int width;
    protected int height;

    public com.aspose.python.barcode.internal.graphics.Color2 getColor(int x, int y) {
        return colors[y * width + x];
    }

    public void setColor(int x, int y, com.aspose.python.barcode.internal.graphics.Color2 value) {
        // Storing a copy means later changes to value do not alter this pixel.
        colors[y * width + x] = value.copy();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public com.aspose.python.barcode.internal.graphics.Color2[] getColors() {
        return colors;
    }

    /**
     * Every pixel gets its own default Color2 instance, so no slot starts null.
     */
    public ColorBitmap(int w, int h) {
        this.width = w;
        this.height = h;
        colors = new com.aspose.python.barcode.internal.graphics.Color2[this.width * this.height];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = new com.aspose.python.barcode.internal.graphics.Color2();
        }
    }

    public ColorBitmap(int w, int h, com.aspose.python.barcode.internal.graphics.Color2 init) {
        this.width = w;
        this.height = h;
        colors = new com.aspose.python.barcode.internal.graphics.Color2[this.width * this.height];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = init.copy();
        }
    }

    public ColorBitmap(int w, int h, com.aspose.python.barcode.internal.graphics.Color2[] init) {
        // Only the flat length is checked and the entries are not reordered, so init must already
        // be row-major with exactly w * h colors.
        if (init.length != w * h) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Incorrect aData size in ColorBitmap initialization.");
        }
        this.width = w;
        this.height = h;
        colors = new com.aspose.python.barcode.internal.graphics.Color2[init.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = init[i].copy();
        }
    }

    /**
     * The array is indexed [x][y] and only its outer length is checked against w, so an inner
     * array shorter than h throws; unlike the other constructors, it stores the caller's Color2
     * objects without copying them.
     */
    public ColorBitmap(int w, int h, com.aspose.python.barcode.internal.graphics.Color2[][] init) {
        if (init.length != w) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("Incorrect aData size in ColorBitmap initialization.");
        }
        this.width = w;
        this.height = h;
        colors = new com.aspose.python.barcode.internal.graphics.Color2[this.width * this.height];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                colors[y * width + x] = init[x][y];
            }
        }
    }

    /**
     * Copies each Color2, so the new bitmap shares no pixel objects with init.
     */
    public ColorBitmap(ColorBitmap init) {
        this.width = init.width;
        this.height = init.height;
        colors = new com.aspose.python.barcode.internal.graphics.Color2[init.colors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = init.colors[i].copy();
        }
    }
}
