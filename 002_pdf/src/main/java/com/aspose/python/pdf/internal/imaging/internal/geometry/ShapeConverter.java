/*
 * Routes conversions through three calls: GeneralShape's own toAwtShape, the GeneralShape
 * constructor wrapping an AWT shape, and VectorPath.fromShape. toShape and convert are aliases of
 * toAwtShape(GeneralShape), and a VectorPath converts through the object its getPath returns.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;

import java.awt.Shape;

/**
 * Conversions between java.awt shapes, path geometry and vector paths. A null argument gives null.
 */
public final class ShapeConverter {
    private ShapeConverter() {
    }

    public static Shape toAwtShape(GeneralShape shape) {
        return shape == null ? null : shape.toAwtShape();
    }

    /**
     * Returns the very instance passed in, so later changes to it show in the result.
     */
    public static Shape toAwtShape(Shape shape) {
        return shape;
    }

    public static Shape toAwtShape(VectorPath path) {
        return path == null ? null : path.getPath().toAwtShape();
    }

    public static Shape toShape(GeneralShape shape) {
        return toAwtShape(shape);
    }

    public static Shape convert(GeneralShape shape) {
        return toAwtShape(shape);
    }

    public static GeneralShape toGeneralShape(Shape shape) {
        return shape == null ? null : new GeneralShape(shape);
    }

    public static VectorPath toVectorPath(Shape shape) {
        return VectorPath.fromShape(shape);
    }
}
