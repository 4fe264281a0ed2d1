/*
 * Float width and height pair with static helpers for adding, subtracting, comparing and
 * converting to float points and integer points. The static helpers build new instances and leave
 * their arguments unchanged; the setters, copyTo and CloneTo mutate. equals requires matching
 * values and the same runtime type. areEqual compares only the values.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.util3.TypedBase;

@Immutable
public class SizeF extends TypedBase {
    /**
     * getEmpty returns this shared instance, and the setters can change it, so callers must not
     * modify it.
     */
    private static final SizeF EMPTY = new SizeF();
    private float width;
    private float height;

    public SizeF() {
    }

    public SizeF(SizeF size) {
        this.width = size.width;
        this.height = size.height;
    }

    public SizeF(PointF point) {
        this.width = point.getX();
        this.height = point.getY();
    }

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static SizeF getEmpty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        // A size is empty only when both values are zero; -0.0 compares equal to 0.0 here and so
        // also counts as empty.
        return (double) this.width == 0.0D && (double) this.height == 0.0D;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public static SizeF sum(final SizeF size1, final SizeF size2) {
        return add(size1.copy(), size2.copy());
    }

    public static SizeF difference(final SizeF size1, final SizeF size2) {
        return subtract(size1.copy(), size2.copy());
    }

    public static boolean areEqual(final SizeF size1, final SizeF size2) {
        // Uses float ==, so a size with a NaN value never equals any size, itself included.
        return size1.getWidth() == size2.getWidth() && size1.getHeight() == size2.getHeight();
    }

    public static boolean areNotEqual(final SizeF size1, final SizeF size2) {
        return !areEqual(size1, size2);
    }

    public static PointF toPointF(final SizeF size) {
        return new PointF(size.getWidth(), size.getHeight());
    }

    public static SizeF add(final SizeF size1, final SizeF size2) {
        return new SizeF(size1.getWidth() + size2.getWidth(), size1.getHeight() + size2.getHeight());
    }

    public static SizeF subtract(final SizeF size1, final SizeF size2) {
        return new SizeF(size1.getWidth() - size2.getWidth(), size1.getHeight() - size2.getHeight());
    }

    public PointF toPointF() {
        return toPointF(this);
    }

    public Point2 toPoint() {
        // Truncates each value toward zero, so 2.9 x 4.5 becomes (2, 4).
        return Point2.truncateOf(this.copy());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SizeF)) {
            return false;
        } else {
            SizeF other = ((SizeF) obj).copy();
            // A subclass instance never equals a plain SizeF, even when both values match.
            return other.getWidth() == this.getWidth() && other.getHeight() == this.getHeight() && TypeHelper.typeOf(
                    other).isSameType(TypeHelper.typeOf(this));
        }
    }

    @Override
    public int hashCode() {
        // Each value is truncated before the XOR, so 1.2 x 3.7 and 1.9 x 3.1 both hash to 1 ^ 3 =
        // 2. This stays consistent with equals.
        return (int) this.width ^ (int) this.height;
    }

    @Override
    public String toString() {
        // Uses the invariant culture, so the decimal separator does not vary with locale.
        return StringHelper.concatAll(new String[]{"{Width=", SingleUtil.format(this.width,
                Culture.getInvariant()), ", Height=", SingleUtil.format(this.height, Culture.getInvariant()), "}"});
    }

    public void copyTo(SizeF target) {
        target.width = this.width;
        target.height = this.height;
    }

    public SizeF copy() {
        SizeF result = new SizeF();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public static boolean equalsValue(SizeF size1, SizeF size2) {
        return size1.equals(size2);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a SizeF.
        this.copyTo((SizeF) target);
    }
}
