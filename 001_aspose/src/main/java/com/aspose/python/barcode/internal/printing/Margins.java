/*
 * Holds four margins with value equality, a deep copy and a formatted string. The setters reject a
 * negative value with an ArgumentException that names the side, and they accept zero. The
 * four-argument constructor and deepClone go through those setters, while the no-argument
 * constructor sets 100 on every side directly.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

@Immutable
public class Margins implements DeepCloneable {
    private int left;
    private int right;
    private int top;
    private int bottom;

    public Margins() {
        this.left = 100;
        this.right = 100;
        this.top = 100;
        this.bottom = 100;
    }

    public Margins(int left, int right, int top, int bottom) {
        setLeft(left);
        setRight(right);
        setTop(top);
        setBottom(bottom);
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int value) {
        if (value < 0)
            throwInvalidMargin("left");

        this.left = value;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int value) {
        if (value < 0)
            throwInvalidMargin("right");

        this.right = value;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        if (value < 0)
            throwInvalidMargin("top");

        this.top = value;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int value) {
        if (value < 0)
            throwInvalidMargin("bottom");

        this.bottom = value;
    }

    /**
     * Throws before the setter assigns, so a rejected value never reaches the field.
     */
    private void throwInvalidMargin(String paramName) {
        throw new ArgumentException("All Margins must be greater than 0", paramName);
    }

    @Override
    public Object deepClone() {
        // Copies through the validating constructor.
        return new Margins(this.left, this.right, this.top, this.bottom);
    }

    @Override
    public boolean equals(Object o) {
        // Anything that is not a Margins, null included, compares unequal.
        return matches(o instanceof Margins ? (Margins)o : null);
    }

    private boolean matches(Margins m) {
        return m != null
                && m.getLeft() == this.left
                && m.getRight() == this.right
                && m.getTop() == this.top
                && m.getBottom() == this.bottom;
    }

    @Override
    public int hashCode() {
        // Shifts the sides into separate bytes and ORs them together, so left 1, right 2, top 3,
        // bottom 4 gives 1 | 512 | 196608 | 67108864 = 67305985. Values above 255 overlap
        // neighbouring bytes, but equal margins still hash equally.
        return (this.left << 0) | (this.right << 8) | (this.right >> 24)
                | (this.top << 16) | (this.top >> 16)
                | (this.bottom << 24) | (this.bottom >> 8);
    }

    @Override
    public String toString() {
        return StringHelper.format("[Margins Left={0} Right={1} Top={2} Bottom={3}]",
                this.left, this.right, this.top, this.bottom);
    }

    /**
     * Two nulls are equal, and a null against a non-null is not.
     */
    public static boolean areEqual(Margins m1, Margins m2) {
        return (m1 == null) ? (m2 == null) : m1.matches(m2);
    }

    public static boolean areNotEqual(Margins m1, Margins m2) {
        return (m1 == null) ? (m2 != null) : !m1.matches(m2);
    }
}
