package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

/*package-private*/ class RawOptions extends TypedBase {
    public int index;
    public String name;
    public byte[] data;
    public int count;

    public RawOptions() {
    }

    /**
     * Assigns the same data array to dest, so both objects share it. With a null dest, the call
     * has no visible effect.
     */
    public void copyTo(RawOptions dest) {
        RawOptions target = dest != null ? dest : new RawOptions();
        target.index = index;
        target.name = name;
        target.data = data;
        target.count = count;
    }

    public RawOptions copy() {
        RawOptions target = new RawOptions();
        this.copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Equal only when all four fields match.
     */
    private boolean matches(RawOptions other) {
        return other.index == index
                && TypeHelper.equalsOrSame(other.name, name)
                && TypeHelper.equalsOrSame(other.data, data)
                && other.count == count;
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isSameReference(null, obj)) {
            return false;
        }
        if (TypeHelper.isSameReference(this, obj)) {
            return true;
        }
        if (!(obj instanceof RawOptions)) {
            return false;
        }
        return matches((RawOptions)obj);
    }

    /**
     * The first argument must not be null, or this throws NullPointerException.
     */
    public static boolean areEqual(RawOptions a, RawOptions b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((RawOptions)dest);
    }
}
