/*
 * Holds a mutable record of a flag, a count and a label, with field-by-field copy, equality and
 * hashing. copyTo copies the fields and shares the label string.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

public class FrameInfo extends com.aspose.python.barcode.internal.util3.TypedBase {
    public boolean flag;

    public int count;

    public String label;

    public void copyTo(FrameInfo target) {
        target.flag = flag;
        target.count = count;
        target.label = label;
    }

    public FrameInfo copy() {
        FrameInfo target = new FrameInfo();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(FrameInfo other) {
        return other.flag == flag
                && other.count == count
                && com.aspose.python.barcode.internal.arrays.TypeHelper.equalsOrSame(other.label, label);
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(null, obj)) return false;
        if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(this, obj)) return true;

        return obj instanceof FrameInfo
                && isEqualTo((FrameInfo) obj);
    }

    public static boolean areEqual(FrameInfo a, FrameInfo b) {
        return a.equals(b);
    }

    @Override
    public int hashCode() {
        // With flag true, count 2 and label null, the hash is 31 * 1 + 2 = 33, then 31 * 33 + 0 =
        // 1023.
        int hash = 31 * (flag ? 1 : 0) + count;
        hash = 31 * hash + (label != null ? label.hashCode() : 0);
        return hash;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Any object that is not a FrameInfo throws ClassCastException.
        copyTo((FrameInfo) o);
    }
}
