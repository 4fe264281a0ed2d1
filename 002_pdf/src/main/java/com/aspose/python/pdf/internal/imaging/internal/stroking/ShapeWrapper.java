/*
 * Abstract java.awt.Shape that forwards each Shape query to a wrapped native shape, held in a
 * field that subclasses read and replace through the protected accessors. Every call reads the
 * field anew, so a setNativeShape call applies to all later queries. Two static helpers work on
 * any Shape: computeHash mixes a shape's own hashCode with its integer bounds, and equalsShape
 * compares bounds first and then path segments one by one through ColorUtils.compare.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.utils.ColorUtils;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ShapeWrapper implements Disposable, Shape {
    /**
     * The constructor and setter accept null, but every forwarding method then throws
     * NullPointerException.
     */
    private Shape nativeShape;

    protected Shape getNativeShape() {
        return this.nativeShape;
    }

    protected void setNativeShape(Shape value) {
        this.nativeShape = value;
    }

    protected ShapeWrapper(Shape nativeShape) {
        this.nativeShape = nativeShape;
    }

    @Override
    public void dispose() {
        releaseNative(true);
    }

    private void releaseNative(boolean b) {
    }

    @Override // java.awt.Shape
    public Rectangle getBounds() {
        return getNativeShape().getBounds();
    }

    @Override // java.awt.Shape
    public boolean contains(double x, double y) {
        return getNativeShape().contains(x, y);
    }

    @Override // java.awt.Shape
    public boolean contains(Point2D point2D) {
        return getNativeShape().contains(point2D);
    }

    @Override // java.awt.Shape
    public boolean contains(double x, double y, double width, double height) {
        return getNativeShape().contains(x, y, width, height);
    }

    @Override // java.awt.Shape
    public boolean contains(Rectangle2D r) {
        return getNativeShape().contains(r);
    }

    @Override // java.awt.Shape
    public PathIterator getPathIterator(AffineTransform tx) {
        return getNativeShape().getPathIterator(tx);
    }

    @Override // java.awt.Shape
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return getNativeShape().getPathIterator(at, flatness);
    }

    @Override // java.awt.Shape
    public Rectangle2D getBounds2D() {
        return getNativeShape().getBounds2D();
    }

    @Override // java.awt.Shape
    public boolean intersects(double x, double y, double width, double height) {
        return getNativeShape().intersects(x, y, width, height);
    }

    @Override // java.awt.Shape
    public boolean intersects(Rectangle2D r) {
        return getNativeShape().intersects(r);
    }

    public static int computeHash(Shape nativeShape) {
        // Null gives 17. Example: hashCode 2 and bounds 1,2,3,4 give 17 + 17*2 = 51, then
        // 51+1+2+3+4 = 61; the product wraps on int overflow and each double sum is cast back to
        // int.
        int hash = 17;
        if (nativeShape != null) {
            int hash2 = hash + hash * nativeShape.hashCode();
            Rectangle bounds = nativeShape.getBounds();
            hash = (int) ((int) ((int) ((int) (hash2 + bounds.getX()) + bounds.getY()) + bounds.getWidth())
                    + bounds.getHeight());
        }
        return hash;
    }

    public static boolean equalsShape(Shape nativeShape, Object obj) {
        // A null first argument throws, while a null obj only returns false.
        if (nativeShape == null) {
            throw new ArgumentException("The parameter 'nativeShape' can not be null");
        }
        if (nativeShape == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof Shape)) {
            return false;
        }
        Shape nativeObj = (Shape) obj;
        // getBounds returns integer-aligned boxes, so this is a coarse early rejection before the
        // exact walk along the paths.
        Rectangle2D bounds1 = nativeShape.getBounds();
        Rectangle2D bounds2 = nativeObj.getBounds();
        if (ColorUtils.compare(bounds1.getX(), bounds2.getX()) != 0 || ColorUtils.compare(bounds1.getY(), bounds2.getY()) != 0 || ColorUtils.compare(bounds1.getWidth(), bounds2.getWidth()) != 0 || ColorUtils.compare(bounds1.getHeight(), bounds2.getHeight()) != 0) {
            return false;
        }
        // Both iterators walk the shapes' own paths.
        PathIterator it1 = nativeShape.getPathIterator((AffineTransform) null);
        PathIterator it2 = nativeObj.getPathIterator((AffineTransform) null);
        while (!it1.isDone()) {
            if (it2.isDone()) {
                return false;
            }
            // New zeroed arrays each round: currentSegment fills only the slots its segment type
            // uses, so unused slots stay 0.0 on both sides and compare equal.
            double[] point1 = {0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d};
            double[] point2 = {0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d};
            // Segment types must match before any coordinate is compared.
            if (it1.currentSegment(point1) != it2.currentSegment(point2)) {
                return false;
            }
            for (int i = 0; i < 6; i++) {
                if (ColorUtils.compare(point1[i], point2[i]) != 0) {
                    return false;
                }
            }
            it1.next();
            it2.next();
        }
        // The loop stops when the first path ends; equality also needs the second path to be done,
        // so a longer second path gives false.
        return it2.isDone();
    }
}
