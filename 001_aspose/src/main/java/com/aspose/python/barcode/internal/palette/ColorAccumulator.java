/*
 * Sums the channels of pixels that fall into one palette bucket and turns the sum back into an
 * average color. Buckets are keyed by quantize, filled through addArgb or addColor, and ordered by
 * compareTo so that buckets holding more samples come first.
 */
package com.aspose.python.barcode.internal.palette;

import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class ColorAccumulator implements Hashable<ColorAccumulator>,Comparable {
    /**
     * Summed by addArgb but not read by toColor, so the output color is always opaque.
     */
    private int Alpha;
    private int Red;
    private int Green;
    private int Blue;
    /**
     * Number of samples added; both constructors add one, so it is at least 1 and toColor never
     * divides by zero.
     */
    private int Count;

    public ColorAccumulator(Color2 c) {
        addColor(c.copy());
    }

    public ColorAccumulator(int a, int r, int g, int b) {
        addArgb(a, r, g, b);

    }

    // Averages the accumulated channels, clamps them to 0..255 and returns an opaque color.
    public final Color2 toColor() {
        int r = this.Red / this.Count;
        int g = this.Green / this.Count;
        int b = this.Blue / this.Count;
        if (r < 0) r = 0;
        if (r > 255) r = 255;
        if (g < 0) g = 0;
        if (g > 255) g = 255;
        if (b < 0) b = 0;
        if (b > 255) b = 255;

        return Color2.fromArgb(255, r, g, b);
    }

    // Packs the upper six bits of each channel into one lookup key.
    public static int quantize(int r, int g, int b) {

        // Example: r=255, g=0, b=4 gives 63<<12 + 0 + 1 = 258049; keys range from 0 to 262143.
        return ((r >> 2) << 12) + ((g >> 2) << 6) + (b >> 2);
    }

    public final void addColor(Color2 c) {
        // Masking keeps each channel in 0..255; alpha is not summed here.
        this.Red += c.getR() & 0xff;
        this.Blue += c.getB() & 0xff;
        this.Green += c.getG() & 0xff;
        this.Count++;
    }

    public final void addArgb(int a, int r, int g, int b) {
        this.Alpha += a;
        this.Red += r;
        this.Green += g;
        this.Blue += b;
        this.Count++;
    }

    @Override
    public int hashCode() {
        // Negated count: equality, hashing and ordering depend only on the number of samples, not
        // on the color.
        return -Count;
    }


    @Override
    public boolean equals(Object obj) {
        return isSame(NumberUtil.as(obj, ColorAccumulator.class));
    }

    public final boolean isSame(ColorAccumulator other) {
        if (TypeHelper.referenceEquals(other, null)) return false;
        if (TypeHelper.referenceEquals(this, other)) return true;
        if (TypeHelper.typeOf(this) != TypeHelper.typeOf(other)) return false;

        return this.hashCode() == other.hashCode();
    }

    public final int difference(ColorAccumulator other) {
        // Equals other.Count - this.Count; counts 5 and 3 give -5 - (-3) = -2, so the fuller
        // bucket sorts first.
        return this.hashCode() - other.hashCode();
    }

    @Override
    public int compareTo(Object o) {
        ColorAccumulator other = (ColorAccumulator) o;

        return difference(other);

    }
}
