package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * A point of double-precision coordinates: x and y, and a z for drawings in space (0 for a point of
 * the plane, as the two-coordinate constructor makes). A value type: copies are made with
 * Clone/copy and written into another instance with CloneTo/copyTo.
 */
public class PointD extends CloneableBase<PointD> {
    private double x;
    private double y;
    private double z;
    private double angle;

    static {
        // Arrays of PointD made through SystemArray.newArray start with (0, 0) points.
        TypeChecks.register(PointD.class, new Instantiator() {
            @Override
            public Object newInstance() {
                return new PointD();
            }
        });
    }

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public PointD(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static PointD getEmpty() {
        return new PointD();
    }

    public boolean isEmpty() {
        return x == 0 && y == 0 && z == 0;
    }

    /**
     * Both coordinates are finite numbers.
     */
    public boolean isValid() {
        return !java.lang.Double.isNaN(x) && !java.lang.Double.isInfinite(x) && !java.lang.Double.isNaN(y) && !java.lang.Double.isInfinite(y);
    }

    public double getX() {
        return x;
    }

    public void setX(double value) {
        x = value;
    }

    public double getY() {
        return y;
    }

    public void setY(double value) {
        y = value;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double value) {
        z = value;
    }

    /**
     * The angle in degrees kept with the point as a vertex of a polygon (its interior angle, which
     * metrics.PolygonTools' ear clipping computes and compares); 0 until set.
     */
    public double getAngle() {
        return angle;
    }

    public void setAngle(double value) {
        angle = value;
    }

    public static PointD fromFloatPoint(FloatPoint point) {
        return new PointD(point.getX(), point.getY());
    }

    public static PointD add(PointD a, PointD b) {
        return new PointD(a.x + b.x, a.y + b.y);
    }

    public static PointD subtract(PointD a, PointD b) {
        return new PointD(a.x - b.x, a.y - b.y);
    }

    /**
     * The offset that moves b onto a (a - b).
     */
    public static PointD difference(PointD a, PointD b) {
        return subtract(a, b);
    }

    /**
     * Component-wise product.
     */
    public static PointD multiply(PointD a, PointD b) {
        return new PointD(a.x * b.x, a.y * b.y);
    }

    /**
     * Component-wise quotient.
     */
    public static PointD divide(PointD a, PointD b) {
        return new PointD(a.x / b.x, a.y / b.y);
    }

    /**
     * Compares coordinates; two nulls are equal.
     */
    public static boolean areEqual(PointD a, PointD b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.x == b.x && a.y == b.y && a.z == b.z;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PointD && areEqual(this, (PointD) obj);
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) ^ (Double.hashCode(y) * 31) ^ (Double.hashCode(z) * 961);
    }

    @Override
    public String toString() {
        return StringHelper.format(Culture.getInvariant(), "{{X={0}, Y={1}}}", new Object[]{x, y});
    }

    @Override
    public void CloneTo(PointD other) {
        other.x = x;
        other.y = y;
        other.z = z;
        other.angle = angle;
    }

    @Override
    public PointD Clone() {
        PointD clone = new PointD();
        CloneTo(clone);
        return clone;
    }

    public PointD copy() {
        return Clone();
    }

    public void copyTo(PointD other) {
        CloneTo(other);
    }

    /**
     * The point with both coordinates rounded to integers (as Point2.round does for a PointF).
     */
    public com.aspose.python.pdf.internal.graphics.Point2 convertToPoint2Round() {
        return new com.aspose.python.pdf.internal.graphics.Point2(CoordinateRounding.round(getX()), CoordinateRounding.round(getY()));
    }
}
