/*
 * Holds one figure of a path as an ordered list of shapes and a closed flag. addShape refuses
 * null, reverse swaps the list in place, transform passes the matrix to every shape, and the three
 * getBounds overloads ask each shape for its own rectangle and join them with
 * RectangleHelper.union.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RectangleHelper;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * One figure of a GraphicsPath: its shapes in drawing order, open or closed.
 */
public class Figure {
    private final ObjectList<SegmentedShape> shapes = new ObjectList<SegmentedShape>();
    private boolean closed;

    public Figure() {
    }

    public SegmentedShape[] getShapes() {
        return shapes.toArray(new SegmentedShape[0]);
    }

    public void addShape(SegmentedShape shape) {
        if (shape == null) {
            throw new IllegalArgumentException("shape");
        }
        shapes.addItem(shape);
    }

    /**
     * Each shape goes through addShape, so a null element throws after the shapes before it have
     * already been added.
     */
    public void addShapes(SegmentedShape[] shapes) {
        for (SegmentedShape shape : shapes) {
            addShape(shape);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    /**
     * Puts the shapes in the opposite order.
     */
    public void reverse() {
        int count = shapes.size();
        // Swaps from both ends toward the middle; with 5 shapes it swaps 0 and 4, then 1 and 3,
        // and shape 2 stays where it is.
        for (int i = 0; i < count / 2; i++) {
            SegmentedShape first = shapes.get(i);
            shapes.set(i, shapes.get(count - 1 - i));
            shapes.set(count - 1 - i, first);
        }
    }

    public void transform(Matrix2 matrix) {
        // The shapes are changed in place, so the figure keeps no untransformed copy.
        for (SegmentedShape shape : shapes) {
            shape.transform(matrix);
        }
    }

    public RectangleF getBounds() {
        // The rectangles are gathered in shape order and joined in a single union call.
        RectangleF[] bounds = new RectangleF[shapes.size()];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = shapes.get(i).getBounds();
        }
        return RectangleHelper.union(bounds);
    }

    public RectangleF getBounds(Matrix2 matrix) {
        RectangleF[] bounds = new RectangleF[shapes.size()];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = shapes.get(i).getBounds(matrix);
        }
        return RectangleHelper.union(bounds);
    }

    /**
     * Same as the other overloads, but each shape also takes the pen into account when giving its
     * bounds.
     */
    public RectangleF getBounds(Matrix2 matrix, Pen pen) {
        RectangleF[] bounds = new RectangleF[shapes.size()];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = shapes.get(i).getBounds(matrix, pen);
        }
        return RectangleHelper.union(bounds);
    }
}
