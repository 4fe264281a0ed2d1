/*
 * Mutable float point mirroring Point2: static helpers add or subtract integer (Size2) or float
 * (SizeF) sizes and return a new point, while the setters change the instance. duplicate is the
 * copy path behind copy, clone, Clone and empty(). equals also requires matching runtime types,
 * whereas isEqual compares coordinates only.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.SizeF;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.awt.geom.Point2D;

@MarkerAnnotation()
public class PointF extends CloneableBase {
    private static final PointF EMPTY = new PointF();
    private float x;
    private float y;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static PointF empty() {
        return EMPTY.duplicate();
    }

    public boolean isEmpty() {
        return x == 0 && y == 0;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    /**
     * Copies the point and clones the size before adding, so neither argument is modified.
     */
    public static PointF addSize(PointF pt, Size2 sz) {
        return plus(pt.duplicate(), sz.Clone());
    }

    public static PointF subtractSize(PointF pt, Size2 sz) {
        return minus(pt.duplicate(), sz.Clone());
    }

    public static PointF addSizeF(PointF pt, SizeF sz) {
        return plusF(pt.duplicate(), sz.Clone());
    }

    public static PointF subtractSizeF(PointF pt, SizeF sz) {
        return minusF(pt.duplicate(), sz.Clone());
    }

    /**
     * The point as an AWT point.
     */
    public static Point2D.Float toPoint2D(PointF point) {
        return new Point2D.Float(point.getX(), point.getY());
    }

    /**
     * Plain float == comparison: NaN coordinates never match and 0.0 equals -0.0; both arguments
     * must be non-null.
     */
    public static boolean isEqual(PointF left, PointF right) {
        return left.getX() == right.getX() && left.getY() == right.getY();
    }

    public static boolean isNotEqual(PointF left, PointF right) {
        return !isEqual(left, right);
    }

    public static PointF plus(PointF pt, Size2 sz) {
        return new PointF(pt.getX() + sz.getWidth(), pt.getY() + sz.getHeight());
    }

    public static PointF minus(PointF pt, Size2 sz) {
        return new PointF(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    public static PointF plusF(PointF pt, SizeF sz) {
        return new PointF(pt.getX() + sz.getWidth(),
                pt.getY() + sz.getHeight());
    }

    public static PointF minusF(PointF pt, SizeF sz) {
        return new PointF(pt.getX() - sz.getWidth(), pt.getY() - sz.getHeight());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PointF)) {
            return false;
        }

        PointF ptf = (PointF) obj;
        // Beyond the coordinates, ObjectHelper.getType must match for both objects, so instances
        // of different runtime classes are not equal.
        return ptf.getX() == this.getX() && ptf.getY() == this.getY() &&
                ObjectHelper.getType(ptf).equalsType(ObjectHelper.getType(this));
    }

    @Override
    public int hashCode() {
        // Truncates x to int in the high half and keeps y's low 16 bits in the low half, so
        // fractions are ignored: (1.9, 2.5) gives (1 << 16) | 2 = 65538. Points equal under equals
        // have the same coordinates and so the same hash.
        return (((int) x) << 16) | ((int) y & 0xFFFF);
    }

    @Override
    public String toString() {
        // Same layout as Point2's format, written with the invariant culture so it does not depend
        // on locale.
        return StringHelper.formatWithCulture(Culture.getInvariantCulture(), "{{X={0}, Y={1}}}", new Object[]{x, y});
    }

    /**
     * Overwrites the target's coordinates in place; the target must be non-null.
     */
    public void copyTo(PointF target) {
        target.x = this.x;
        target.y = this.y;
    }

    /**
     * A new point at the origin.
     */
    public static PointF getEmpty() {
        return new PointF();
    }

    public PointF duplicate() {
        PointF clone = new PointF();
        this.copyTo(clone);
        return clone;
    }

    /**
     * An independent copy of the point (the struct copy, as copy() is elsewhere).
     */
    public PointF copy() {
        return duplicate();
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    public static boolean areEqual(PointF lhs, PointF rhs) {
        return lhs.equals(rhs);
    }

    @Override
    public PointF Clone() {
        return this.duplicate();
    }

    /**
     * Casts the argument to PointF, so any other type raises ClassCastException.
     */
    @Override
    public void CloneTo(Object o) {
        this.copyTo((PointF) o);
    }

}
