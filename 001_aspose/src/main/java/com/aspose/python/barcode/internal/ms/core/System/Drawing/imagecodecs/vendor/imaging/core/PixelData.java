/*
 * Groups a pixel byte array with its width, height and name. The class provides copy, clone,
 * equality and hashing over all four fields.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 Holds generic image data.
 */
public class PixelData extends com.aspose.python.barcode.internal.util3.TypedBase {
    public byte[] data;

    public int width;

    public int height;

    public String name;

    public void copyTo(PixelData target) {
        // The same array reference is assigned and not duplicated, so a copy and its original
        // share pixel bytes, and a change through one shows in the other.
        target.data = data;
        target.width = width;
        target.height = height;
        target.name = name;
    }

    public PixelData copy() {
        PixelData target = new PixelData();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(PixelData other) {
        return com.aspose.python.barcode.internal.arrays.TypeHelper.equalsOrSame(other.data, data)
                && other.width == width
                && other.height == height
                && com.aspose.python.barcode.internal.arrays.TypeHelper.equalsOrSame(other.name, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(null, obj)) return false;
        if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(this, obj)) return true;

        return obj instanceof PixelData
                && isEqualTo((PixelData) obj);
    }

    public static boolean areEqual(PixelData a, PixelData b) {
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // The hash uses the array's contents, with 0 for a null array. With width 2, height 3 and
        // a null array and name, it gives 2, then 65, then 2015.
        int hash = 31 * (data != null ? java.util.Arrays.hashCode(data) : 0) + width;
        hash = 31 * hash + height;
        hash = 31 * hash + (name != null ? name.hashCode() : 0);
        return hash;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Any object that is not a PixelData throws ClassCastException.
        copyTo((PixelData) o);
    }
}
