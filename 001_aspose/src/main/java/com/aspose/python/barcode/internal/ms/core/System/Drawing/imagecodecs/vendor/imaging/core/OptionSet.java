/*
 * Mutable pair of a flag and a label with value semantics. Copying, both clone methods and CloneTo
 * all go through copyTo, and equals and hashCode use the same two fields.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class OptionSet extends TypedBase {
    public boolean         enabled;
    public String             label;

    public OptionSet() {
    }

    public void copyTo(OptionSet target) {
        target.enabled = this.enabled;
        target.label = this.label;
    }

    public OptionSet copy() {
        OptionSet result = new OptionSet();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsFields(OptionSet other) {
        return other.enabled == this.enabled &&
                (TypeHelper.equalsOrSame(other.label, this.label));
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isSameReference(null, obj)) {
            return false;
        }

        if (TypeHelper.isSameReference(this, obj)) {
            return true;
        }

        if (!(obj instanceof OptionSet)) {
            return false;
        }

        return equalsFields((OptionSet) obj);
    }

    /**
     * left must not be null, since its equals method is called; a null right gives false.
     */
    public static boolean areEqual(OptionSet left, OptionSet right) {
        return left.equals(right);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal sets hash alike; a null label counts as 0.
        return 31 * (enabled ? 1 : 0) +
                ((label != null) ? label.hashCode() : 0);

    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object toObject) {
        // The target must be an OptionSet, or the cast throws ClassCastException.
        copyTo((OptionSet) toObject);
    }

}
