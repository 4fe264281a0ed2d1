/*
 * Holds an integer width and height with value semantics: Clone and CloneTo copy both fields, and
 * getEmpty hands out a copy of a shared zero instance. The static helpers work field by field,
 * adding, subtracting, comparing, or converting to and from SizeF. equals, op_Equality and
 * hashCode all depend only on the two fields, so equal sizes behave alike as map keys.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * An integer width and height, copied by value like the other struct types.
 */
@MarkerAnnotation
public class Size2 extends CloneableBase<Size2> {
    /**
     * The doubled braces print literal braces, so 3 x 4 formats as {Width=3, Height=4}.
     */
    static final String toStringFormat = "{{Width={0}, Height={1}}}";

    private static final Size2 empty = new Size2();

    private int width;
    private int height;

    public Size2() {
    }

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Copies x into width and y into height; the point must not be null.
     */
    public Size2(Point2 point) {
        this.width = point.getX();
        this.height = point.getY();
    }

    /**
     * Returns a copy so that a caller's setWidth cannot change the shared empty instance.
     */
    public static Size2 getEmpty() {
        return Size2.empty.Clone();
    }

    public static SizeF to_SizeF(Size2 size) {
        return new SizeF(size.getWidth(), size.getHeight());
    }

    /**
     * Only 0 x 0 counts as empty; 0 x 5 does not.
     */
    public boolean isEmpty() {
        return width == 0 && height == 0;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    /**
     * The size with each dimension truncated toward zero: 2.7 x -1.5 gives 2 x -1.
     */
    public static Size2 truncate(SizeF size) {
        return new Size2((int) size.getWidth(), (int) size.getHeight());
    }

    /**
     * Sums wrap on int overflow instead of failing.
     */
    public static Size2 add(Size2 a, Size2 b) {
        return new Size2(a.width + b.width, a.height + b.height);
    }

    public static Size2 subtract(Size2 a, Size2 b) {
        return new Size2(a.width - b.width, a.height - b.height);
    }

    public static Size2 op_Addition(Size2 a, Size2 b) {
        return add(a, b);
    }

    public static Size2 op_Subtraction(Size2 a, Size2 b) {
        return subtract(a, b);
    }

    /**
     * Either operand being null throws NullPointerException, unlike equals, which returns false.
     */
    public static boolean op_Equality(Size2 left, Size2 right) {
        return left.width == right.width && left.height == right.height;
    }

    public static boolean op_Inequality(Size2 left, Size2 right) {
        return !op_Equality(left, right);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Size2)) {
            return false;
        }
        Size2 other = (Size2) obj;
        return other.width == width && other.height == height;
    }

    @Override
    public int hashCode() {
        // Swapped sizes collide: 3 x 5 and 5 x 3 both hash to 6.
        return width ^ height;
    }

    @Override
    public String toString() {
        // The invariant culture keeps the output the same in every locale.
        return StringHelper.format(Culture.getInvariant(), toStringFormat, new Object[]{(Integer) width, (Integer) height});
    }

    @Override
    public void CloneTo(Size2 clone) {
        clone.width = width;
        clone.height = height;
    }

    @Override
    public Size2 Clone() {
        Size2 clone = new Size2();
        CloneTo(clone);
        return clone;
    }
}
