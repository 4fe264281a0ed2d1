/*
 * Holds a byte array segment given by an offset and a count, together with a label and an int
 * kind, and supports copying and comparison by value. Copies are shallow: copyTo, duplicate and
 * both clone methods share the same data array rather than copying its bytes.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class Payload extends TypedBase {
    public byte[] data;
    public int offset;
    public int count;
    public String label;
    public int kind;

    /**
     * Copies all five fields into anotherObj; a null target makes it fill a fresh Payload that is
     * not returned, so nothing outside changes.
     */
    public void copyTo(Payload anotherObj) {
        Payload other = anotherObj == null ? new Payload() : anotherObj;
        other.data = data;
        other.offset = offset;
        other.count = count;
        other.label = label;
        other.kind = kind;
    }

    public Payload duplicate() {
        Payload result = new Payload();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    /**
     * Two payloads match only when all five fields agree, with data and label compared through
     * TypeHelper.equalsOrSame.
     */
    private boolean matches(Payload other) {
        if (!TypeHelper.equalsOrSame(other.data, data)) {
            return false;
        }
        if (other.offset != offset) {
            return false;
        }
        if (other.count != count) {
            return false;
        }
        if (!TypeHelper.equalsOrSame(other.label, label)) {
            return false;
        }
        if (other.kind != kind) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object anotherObj) {
        if (TypeHelper.isSameReference(null, anotherObj)) {
            return false;
        }
        if (TypeHelper.isSameReference(this, anotherObj)) {
            return true;
        }
        if (!(anotherObj instanceof Payload)) {
            return false;
        }

        Payload typedObj = (Payload) anotherObj;
        return matches(typedObj);
    }

    /**
     * Calls left.equals, so left must not be null, while a null right simply gives false.
     */
    public static boolean areEqual(Payload left, Payload right) {
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    /**
     * Throws ClassCastException if the target is not a Payload.
     */
    @Override
    public void CloneTo(Object anotherObj) {
        copyTo((Payload) anotherObj);
    }
}
