/*
 * Wraps a java.awt.Shape so the wrapper can itself be used as a Shape: each Shape method forwards
 * to getShape(), and setShape swaps the wrapped shape and raises the dirty flag. Two static
 * helpers work on any Shape: hashCodeOf combines the shape's own hash with its integer bounds, and
 * shapeEquals compares bounds first and then walks both outlines segment by segment.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.rendering.RenderUtils;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ShapeWrapper implements CloseableIterator, Shape {
    /**
     * Null is accepted from the constructor or setShape without a check, and each Shape query
     * below then throws NullPointerException.
     */
    private Shape shape;

    protected ShapeWrapper(Shape shape) {
        this.shape = shape;
    }

    /**
     * Becomes true when setShape replaces the shape; the constructor leaves it false.
     */
    protected boolean dirty;

    /**
     * Every Shape method reads through this accessor rather than the field, so a subclass that
     * overrides it changes what each query sees.
     */
    protected Shape getShape() {
        return shape;
    }

    /**
     * Sets internal shape to a given value and marks it dirty.
     */
    public void setShape(Shape shape) {
        this.shape = shape;
        dirty = true;
    }

    public void reset() {
        updateDirty(true);
    }

    // Nothing to update for a plain wrapped shape.
    private void updateDirty(boolean updateShape) {
    }

    @Override
    public Rectangle getBounds() {
        return getShape().getBounds();
    }

    @Override
    public boolean contains(Point2D p) {
        return getShape().contains(p);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return getShape().contains(r);
    }

    @Override
    public boolean contains(double x, double y) {
        return getShape().contains(x, y);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return getShape().contains(x, y, w, h);
    }

    @Override
    public Rectangle2D getBounds2D() {
        return getShape().getBounds2D();
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return getShape().intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return getShape().intersects(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return getShape().getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return getShape().getPathIterator(at, flatness);
    }

    public static int hashCodeOf(Shape nativeShape) {
        int result = 17;
        if (nativeShape != null) {
            // Computes 17 + 17 * h in int, wrapping on overflow: a shape hash h of 2 gives 51.
            result = result + result * (nativeShape.hashCode());

            Rectangle bounds = nativeShape.getBounds();
            // Each bounds addition is done in double and cast back, so a sum past the int range
            // clamps to Integer.MAX_VALUE or MIN_VALUE instead of wrapping; bounds (1, 2, 3, 4)
            // take 51 to 61.
            result = (int) (result + bounds.getX());
            result = (int) (result + bounds.getY());
            result = (int) (result + bounds.getWidth());
            result = (int) (result + bounds.getHeight());

            return result;
        } else {
            // A null shape hashes to 17.
            return result;
        }
    }

    public static boolean shapeEquals(Shape nativeShape, Object obj) {
        // Only the first argument may not be null; a null second argument just gives false below.
        if (nativeShape == null) {
            throw new ArgumentException("The parameter 'nativeShape' can not be null");
        }

        if (nativeShape == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Shape)) {
            return false;
        }
        Shape otherShape = (Shape) obj;

        // getBounds gives integer rectangles, so this cheap pre-check can only reject; shapes
        // whose rounded bounds match still go on to the outline walk.
        Rectangle r1 = nativeShape.getBounds();
        Rectangle r2 = otherShape.getBounds();

        if (RenderUtils.compareDouble(r1.getX(), r2.getX()) != 0 || RenderUtils.compareDouble(r1.getY(), r2.getY()) != 0
                || RenderUtils.compareDouble(r1.getWidth(), r2.getWidth()) != 0
                || RenderUtils.compareDouble(r1.getHeight(), r2.getHeight()) != 0) {
            return false;
        }

        {
            // A null transform makes each iterator return the shapes' own coordinates.
            PathIterator i1 = nativeShape.getPathIterator(null);
            PathIterator i2 = otherShape.getPathIterator(null);
            while (!i1.isDone()) {
                // If the second outline runs out first, the shapes differ.
                if (i2.isDone()) {
                    return false;
                }

                // New zero-filled arrays on each step matter: a SEG_MOVETO or SEG_LINETO fills
                // only two slots, and the other four stay 0 in both, so comparing all six never
                // sees values left over from an earlier curve.
                double[] coords1 = new double[] { 0D, 0D, 0D, 0D, 0D, 0D };
                double[] coords2 = new double[] { 0D, 0D, 0D, 0D, 0D, 0D };
                int segmentType1 = i1.currentSegment(coords1);
                int segmentType2 = i2.currentSegment(coords2);

                if (segmentType1 != segmentType2) {
                    return false;
                }

                for (int idx = 0; idx < coords1.length; idx++) {
                    if (RenderUtils.compareDouble(coords1[idx], coords2[idx]) != 0) {
                        return false;
                    }
                }

                i1.next();
                i2.next();
            }

            // Catches the other length mismatch, where the first outline ended but the second
            // still has segments.
            if (!i2.isDone()) {
                return false;
            }
        }
        return true;
    }
};
