/*
 * Stores a grayscale or binary image as one byte per pixel in a row-major array, where pixel (x,
 * y) sits at index y * width + x. Accessors come in families: the plain and Fast forms index
 * directly, Safe forms return BLACK (255) outside the image, Or forms return a default chosen by
 * the caller, and IfInBounds setters skip outside points without error. Each family has int,
 * IntPoint and MutablePoint variants that differ only in how they read the coordinates.
 * Constructors allocate, fill, copy a flat array or transpose an [x][y] array, and the save
 * methods render the bytes through RasterBitmap.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.Arrays;

public class ByteBitmap {
    /**
     * BLACK is 255 and WHITE is 0, so SET marks a pixel with 255.
     */
    public static final byte BLACK = (byte)255;
    public static final byte WHITE = (byte)0;
    public static final byte SET = BLACK;

    public byte[] data;
    public int width;
    public int height;

    /**
     * Nothing checks x against width, so callers must keep 0 <= x < width; an x just past the end
     * of a row reads the first pixel of the next row, and only an index outside the array throws.
     */
    public byte getValue(int x, int y) {
        return this.data[y * width + x];
    }

    public void setValue(int x, int y, byte value) {
        this.data[y * width + x] = value;
    }

    public byte getValueAt(IntPoint p) {
        return this.data[p.getY() * width + p.getX()];
    }

    public void setValueAt(IntPoint p, byte value) {
        this.data[p.getY() * width + p.getX()] = value;
    }

    /**
     * Uses MutablePoint's short fields y and x as row and column.
     */
    public byte getValueAtShort(com.aspose.python.barcode.internal.geometry.MutablePoint p) {
        return this.data[p.y * width + p.x];
    }

    public void setValueAtShort(com.aspose.python.barcode.internal.geometry.MutablePoint p, byte value) {
        this.data[p.y * width + p.x] = value;
    }

    public ByteBitmap(int w, int h) {
        this.width = w;
        this.height = h;
        this.data = new byte[this.width * this.height];
    }

    public ByteBitmap(int w, int h, byte init) {
        this.width = w;
        this.height = h;
        this.data = new byte[this.width * this.height];

        // A new Java byte array already holds only zeros, so a zero fill needs no loop.
        if ((init & 0xFF) == 0) {
            return;
        } else {
            for (int i = 0; i < this.data.length; i++) {
                this.data[i] = init;
            }
        }
    }

    public ByteBitmap(int w, int h, byte[] init) {
        // The length must equal w * h exactly, and the array is copied, so later changes to init
        // do not reach this bitmap.
        if (init.length != w * h) {
            throw new BaseException("Incorrect data size in ByteBitmap initialization.");
        }
        this.width = w;
        this.height = h;
        this.data = Arrays.copyOf(init, init.length);
    }

    public ByteBitmap(ByteBitmap init) {
        this.width = init.width;
        this.height = init.height;
        this.data = Arrays.copyOf(init.data, init.data.length);
    }

    /**
     * The outer index is x and the inner index is y, so width comes from init.length and height
     * from init[0].length; an empty outer array, or a row shorter than the first, throws an index
     * exception.
     */
    public ByteBitmap(byte[][] init) {
        this.width = init.length;
        this.height = init[0].length;
        this.data = new byte[this.width * this.height];

        for (int i = 0; i < init.length; i++) {
            for (int j = 0; j < init[0].length; j++) {
                this.setValue(i, j, init[i][j]);
            }
        }
    }

    /**
     * Returns a new ByteBitmap with its own copy of the bytes, typed as Object.
     */
    public Object copy() {
        return new ByteBitmap(this);
    }

    public final byte getValueSafe(int x, int y) {
        // Coordinates outside the image read as BLACK (255), so code that scans neighbours past
        // the border sees 255 there instead of an exception.
        if (0 > x || x >= width || 0 > y || y >= height) {
            return BLACK;
        } else {
            return this.data[y * width + x];
        }
    }

    /**
     * Returns defaultValue for any point outside the image, with the same bounds test as the Safe
     * form.
     */
    public final byte getValueOr(int x, int y, byte defaultValue) {
        if (0 > x || x >= width || 0 > y || y >= height) {
            return defaultValue;
        } else
        {
                return this.data[y * width + x];
            }
    }

    /**
     * A write outside the image is dropped without any signal to the caller.
     */
    public final void setValueIfInBounds(int x, int y, byte value) {
        if (0 <= x && x < width && 0 <= y && y < height) {
            this.data[y * width + x] = value;
        }
    }

    public final byte getValueAtSafe(IntPoint p) {
        int x = p.getX();
        int y = p.getY();
        if (0 > x || x >= width || 0 > y || y >= height) {
            return BLACK;
        } else {
            return this.data[y * width + x];
        }
    }

    final byte getValueAtOr(IntPoint p, byte defaultValue) {
        int x = p.getX();
        int y = p.getY();
        if (0 > x || x >= width || 0 > y || y >= height) {
            return defaultValue;
        }
        else
        {
            return this.data[y * width + x];
        }
    }

    final void setValueAtIfInBounds(IntPoint p, byte value) {
        int x = p.getX();
        int y = p.getY();
        if (0 <= x && x < width && 0 <= y && y < height) {
            this.data[y * width + x] = value;
        }
    }

    /**
     * The short coordinates widen to int for the comparison, so a negative short fails the 0 > x
     * test like any int.
     */
    final byte getValueAtShortSafe(com.aspose.python.barcode.internal.geometry.MutablePoint p) {
        short y = p.y;
        short x = p.x;
        if (0 > x || x >= width || 0 > y || y >= height) {
            return BLACK;
        } else
        {
            return this.data[y * width + x];
        }
    }

    final byte getValueAtShortOr(com.aspose.python.barcode.internal.geometry.MutablePoint p, byte defaultValue) {
        short y = p.y;
        short x = p.x;
        if (0 > x || x >= width || 0 > y || y >= height) {
            return defaultValue;
        } else
        {
            return this.data[y * width + x];
        }
    }

    final void setValueAtShortIfInBounds(com.aspose.python.barcode.internal.geometry.MutablePoint p, byte value) {
        short y = p.y;
        short x = p.x;
        if (0 <= x && x < width && 0 <= y && y < height) {
            this.data[y * width + x] = value;
        }
    }

    /**
     * Indexes exactly like getValue, so it has the same row-wrap precondition on x.
     */
    public final byte getValueFast(int x, int y) {
        return this.data[y * width + x];
    }

    public final byte getValueFastAt(IntPoint p) {
        return this.data[p.getY() * width + p.getX()];
    }
    public final byte getValueFastShort(com.aspose.python.barcode.internal.geometry.MutablePoint p) {
        return this.data[p.y * width + p.x];
    }

    public final void setValueFastAt(IntPoint p, byte value) {
        this.data[p.getY() * width + p.getX()] = value;
    }
    public final void setValueFastShort(com.aspose.python.barcode.internal.geometry.MutablePoint p, byte value) {
        this.data[p.y * width + p.x] = value;
    }

    public final void setValueFast(int x, int y, byte value) {
        this.data[y * width + x] = value;
    }

    public void saveGrayscale(String filename) {
        // Each byte v becomes a pixel with all three channels set to v, so 255 saves as white and
        // 0 as black.
        com.aspose.python.barcode.internal.graphics.RasterBitmap imag = new com.aspose.python.barcode.internal.graphics.RasterBitmap(this.width, this.height);

        for (int x = 0; x < this.width; x++) {
            for (int y = 0; y < this.height; y++) {
                imag.setPixel(x, y, com.aspose.python.barcode.internal.graphics.Color2.fromArgb((this.getValue(x, y) & 0xFF), (this.getValue(x, y) & 0xFF), (this.getValue(x, y) & 0xFF)));
            }
        }
        imag.saveDefault(filename);
    }

    public void saveBinary(String filename) {
        com.aspose.python.barcode.internal.graphics.RasterBitmap imag = new com.aspose.python.barcode.internal.graphics.RasterBitmap(this.width, this.height);

        for (int x = 0; x < this.width; x++) {
            for (int y = 0; y < this.height; y++) {
                // The byte is compared as unsigned: 1..255 save as white, while 0 saves as
                // black, matching saveGrayscale.
                if ((this.getValue(x, y) & 0xFF) > 0) {
                    imag.setPixel(x, y, com.aspose.python.barcode.internal.graphics.Color2.getWhite());
                } else {
                    imag.setPixel(x, y, com.aspose.python.barcode.internal.graphics.Color2.getBlack().copy());
                }
            }
        }
        imag.saveDefault(filename);
    }
}
