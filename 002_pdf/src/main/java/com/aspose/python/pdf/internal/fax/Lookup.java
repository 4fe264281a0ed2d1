/*
 * Holds a decode result made of code, text and length. Equality covers all three fields, the hash
 * matches that equality, and clone and Clone both use copy.
 */
package com.aspose.python.pdf.internal.fax;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

public class Lookup extends ObjectBase {
    public int code;
    public String text;
    public int length;

    /**
     * Copies field by field, so the copy shares the same text String.
     */
    public void copyTo(Lookup target) {
        target.code = this.code;
        target.text = this.text;
        target.length = this.length;
    }

    public Lookup copy() {
        Lookup result = new Lookup();
        copyTo(result);
        return result;
    }

    private boolean matches(Lookup other) {
        return other.code == this.code &&
                ObjectHelper.areEqual(other.text, this.text) &&
                other.length == this.length;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        // Any argument that is not a Lookup becomes null here and compares unequal instead of
        // throwing.
        Lookup other = (Lookup) ((obj instanceof Lookup) ? obj : null);
        if (other == null)
            return false;
        return matches(other);
    }

    /**
     * Delegates to first.equals, so first must not be null, while second may be.
     */
    public static boolean sameAs(Lookup first, Lookup second) {
        return first.equals(second);
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 in the same order matches compares them, so equal
        // Lookups hash equally.
        int result = 0;
        result = 31 * result + this.code;
        result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
        result = 31 * result + this.length;
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a Lookup.
        copyTo((Lookup) target);
    }
}
