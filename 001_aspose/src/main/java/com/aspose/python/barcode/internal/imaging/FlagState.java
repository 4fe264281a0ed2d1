/*
 * Holds a flag's on/off state and name, with copying and field-by-field equality. copy, clone and
 * Clone all build a new instance through copyTo, and CloneTo writes into an existing one.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class FlagState extends TypedBase {
    public boolean enabled;
    public String name;

    public void copyTo(FlagState dest) {
        // With a null destination the values are written into a fresh instance that is not
        // returned.
        FlagState target = dest != null ? dest : new FlagState();
        target.enabled = enabled;
        target.name = name;
    }

    public FlagState copy() {
        FlagState target = new FlagState();
        this.copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Names are compared with TypeHelper.equalsOrSame, so two null names count as matching.
     */
    private boolean matches(FlagState other) {
        return other.enabled == enabled
                && TypeHelper.equalsOrSame(other.name, name);
    }

    @Override
    public boolean equals(Object obj) {
        // Null is tested first, then identity, then type, and only then are the fields compared.
        if (TypeHelper.isSameReference(null, obj)) {
            return false;
        }
        if (TypeHelper.isSameReference(this, obj)) {
            return true;
        }
        if (!(obj instanceof FlagState)) {
            return false;
        }
        return matches((FlagState)obj);
    }

    /**
     * Calls equals on the first argument, so it must not be null.
     */
    public static boolean areEqual(FlagState a, FlagState b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((FlagState)dest);
    }
}
