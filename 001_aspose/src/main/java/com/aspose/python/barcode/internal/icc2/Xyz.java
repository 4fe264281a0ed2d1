package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * XYZNumber of an ICC profile: a CIE XYZ color (as the header's illuminant and the XYZ tags hold
 * it).
 */
public class Xyz extends TypedBase {
    public float x;
    public float y;
    public float z;

    public Xyz() {
    }

    /**
     * String representation of data: "[X=0.9642; Y=1; Z=0.8249]"
     */
    @Override
    public String toString() {
        MutableText text = new MutableText();
        text.appendFormat("[X={0};", x);
        text.appendFormat(" Y={0};", y);
        text.appendFormat(" Z={0}]", z);
        return text.toString();
    }

    /**
     * Copies the contents of current object into the destination object
     */
    public void copyTo(Xyz destObject) {
        destObject.x = this.x;
        destObject.y = this.y;
        destObject.z = this.z;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     */
    public Xyz duplicate() {
        Xyz dest = new Xyz();
        this.copyTo(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object o) {
        this.copyTo((Xyz) o);
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isSameReference(null, obj))
            return false;
        if (TypeHelper.isSameReference(this, obj))
            return true;
        if (!(obj instanceof Xyz))
            return false;
        Xyz src = (Xyz) obj;
        return src.x == this.x && src.y == this.y && src.z == this.z;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(x) ^ (Float.hashCode(y) << 1) ^ (Float.hashCode(z) << 2);
    }

    public static boolean notEquals(Xyz first, Xyz second) {
        return !TypeHelper.equalsOrSame(first, second);
    }
}
