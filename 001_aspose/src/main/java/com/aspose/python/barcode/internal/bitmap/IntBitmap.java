/*
 * Stores an image as one packed ARGB int per pixel in a public row-major array indexed y * width +
 * x. Pixels can be read and written as ArgbColor, as Color2 or as raw ints. The Safe accessors
 * return opaque white outside the image, the Or accessors return the given default, the IfInBounds
 * setters drop the write, and the plain accessors do not check. toByteBitmap reduces the image to
 * one gray byte per pixel with the same alpha-over-white formula as ArgbColor.getLuminance.
 */
package com.aspose.python.barcode.internal.bitmap;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public class IntBitmap {
    public int[] pixels;
    public int width;
    public int height;

    /**
     * Returns a new ArgbColor holding the pixel's int, so changing the result leaves the bitmap
     * untouched.
     */
    public final ArgbColor getPixel(int x, int y) {
        return new ArgbColor(pixels[y * width + x]);
    }

    public final void setPixel(int x, int y, ArgbColor value) {
        // Only the int is stored, so later changes to value do not reach the bitmap.
        pixels[y * width + x] = value.argb;
    }

    public final void setArgb(int x, int y, int value) {
        pixels[y * width + x] = value;
    }

    public IntBitmap(int w, int h) {
        this.width = w;
        this.height = h;
        this.pixels = new int[this.width * this.height];
    }

    /**
     * Every pixel gets the same packed int from init, and init itself is not kept.
     */
    public IntBitmap(int w, int h, ArgbColor init) {
        this.width = w;
        this.height = h;
        this.pixels = new int[this.width * this.height];

        for (int i = 0; i < this.pixels.length; i++) {
            this.pixels[i] = init.argb;
        }
    }

    public IntBitmap(IntBitmap init) {
        this.width = init.width;
        this.height = init.height;
        // clone gives a new pixel array, so the two bitmaps change independently.
        this.pixels = init.pixels.clone();
    }

    public com.aspose.python.barcode.internal.graphics.Color2 getColorAt(int x, int y) {
        return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(pixels[y * width + x]);
    }

    public void setColorAt(int x, int y, com.aspose.python.barcode.internal.graphics.Color2 value) {
        pixels[y * width + x] = value.toArgb();
    }

    public com.aspose.python.barcode.internal.graphics.Color2 getColorAtPoint(IntPoint p) {
        return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(pixels[p.getY() * width + p.getX()]);
    }

    public void setColorAtPoint(IntPoint p, com.aspose.python.barcode.internal.graphics.Color2 value) {
        pixels[p.getY() * width + p.getX()] = value.toArgb();
    }

    public com.aspose.python.barcode.internal.graphics.Color2 getColorSafe(int x, int y) {
        // Points outside the image read as Color2.getWhite(), and points inside build a Color2
        // from the packed int.
        if (0 > x || x >= width || 0 > y || y >= height) {
            return com.aspose.python.barcode.internal.graphics.Color2.getWhite();
        }
        else
        {
            return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(pixels[y * width + x]);
        }
    }

    public com.aspose.python.barcode.internal.graphics.Color2 getColorOr(int x, int y, com.aspose.python.barcode.internal.graphics.Color2 defaultValue) {
        if (0 > x || x >= width || 0 > y || y >= height) {
            // The default object is returned as it is, without a copy.
            return defaultValue;
        }
        else
        {
            return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(pixels[y * width + x]);
        }
    }

    /**
     * Converts value with toArgb and drops the write for any point outside the image.
     */
    public void setColorIfInBounds(int x, int y, com.aspose.python.barcode.internal.graphics.Color2 value) {
        if (0 <= x && x < width && 0 <= y && y < height) {
            pixels[y * width + x] = value.toArgb();
        }
    }

    public com.aspose.python.barcode.internal.graphics.Color2 getColorAtPointSafe(IntPoint p) {
        if (0 > p.getX() || p.getX() >= width || 0 > p.getY() || p.getY() >= height) {
            return com.aspose.python.barcode.internal.graphics.Color2.getWhite();
        }
        else
        {
            return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(pixels[p.getY() * width + p.getX()]);
        }
    }

    public com.aspose.python.barcode.internal.graphics.Color2 getColorAtPointOr(IntPoint p, com.aspose.python.barcode.internal.graphics.Color2 defaultValue) {
        if (0 > p.getX() || p.getX() >= width || 0 > p.getY() || p.getY() >= height) {
            return defaultValue;
        }
        else
        {
            return com.aspose.python.barcode.internal.graphics.Color2.fromArgb(pixels[p.getY() * width + p.getX()]);
        }
    }

    public void setColorAtPointIfInBounds(IntPoint p, com.aspose.python.barcode.internal.graphics.Color2 value) {
        if (0 <= p.getX() && p.getX() < width && 0 <= p.getY() && p.getY() < height) {
            pixels[p.getY() * width + p.getX()] = value.toArgb();
        }
    }

    /**
     * Points outside the image read as a new opaque white ArgbColor, 0xFFFFFFFF.
     */
    public ArgbColor getPixelSafe(int x, int y) {
        if (0 > x || x >= width || 0 > y || y >= height) {
            return ArgbColor.white();
        }
        else
        {
            return new ArgbColor(pixels[y * width + x]);
        }
    }

    public ArgbColor getPixelOr(int x, int y, ArgbColor defaultValue) {
        if (0 > x || x >= width || 0 > y || y >= height) {
            return defaultValue;
        }
        else
        {
            return new ArgbColor(pixels[y * width + x]);
        }
    }

    public void setPixelIfInBounds(int x, int y, ArgbColor value) {
        if (0 <= x && x < width && 0 <= y && y < height) {
            pixels[y * width + x] = value.argb;
        }
    }

    public ArgbColor getPixelAtPointSafe(IntPoint p) {
        if (0 > p.getX() || p.getX() >= width || 0 > p.getY() || p.getY() >= height) {
            return ArgbColor.white();
        }
        else
        {
            return new ArgbColor(pixels[p.getY() * width + p.getX()]);
        }
    }

    public ArgbColor getPixelAtPointOr(IntPoint p, ArgbColor defaultValue) {
        if (0 > p.getX() || p.getX() >= width || 0 > p.getY() || p.getY() >= height) {
            return defaultValue;
        }
        else
        {
            return new ArgbColor(pixels[p.getY() * width + p.getX()]);
        }
    }

    public void setPixelAtPointIfInBounds(IntPoint p, ArgbColor value) {
        if (0 <= p.getX() && p.getX() < width && 0 <= p.getY() && p.getY() < height) {
            pixels[p.getY() * width + p.getX()] = value.argb;
        }
    }

    /**
     * Builds a ByteBitmap of the same size and writes one byte per pixel, reading the source
     * without changing it.
     */
    public static ByteBitmap toByteBitmap(IntBitmap image) {
        ByteBitmap destImage = new ByteBitmap(image.width, image.height);
        byte[] dImg = destImage.data;
        int[] data = image.pixels;

        for (int y = 0; y < destImage.height; y++) {
            for (int x = 0; x < destImage.width; x++) {
                int px = data[y * destImage.width + x];
                // gray level of the pixel blended by its alpha over a white background
                int l1 = 255 - ((255 - ((((px >> 16) & 0xFF) + ((px >> 8) & 0xFF) + (px & 0xFF)) / 3)) * ((px >> 24) & 0xFF) / 255);
                // The cast keeps the low byte, so 255 is stored as (byte)-1 and must be read back
                // with & 0xFF.
                dImg[y * destImage.width + x] = (byte) l1;
            }
        }

        return destImage;
    }
}
