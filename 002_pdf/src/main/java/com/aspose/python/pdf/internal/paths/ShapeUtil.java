package com.aspose.python.pdf.internal.paths;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;

import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * Conversions between AWT shapes, drawing2 path data (PathInfo) and GraphicsPath.
 */
public final class ShapeUtil {
    private ShapeUtil() {
    }

    public static PathInfo toPathInfo(Shape shape) {
        return shape == null ? null : new PathInfo(shape);
    }

    /** The path's own data, not a copy. */
    public static PathInfo toPathInfo(GraphicsPath path) {
        return path == null ? null : path.getPath();
    }

    public static Shape toShape(PathInfo path) {
        return path == null ? null : path.toAwtShape();
    }

    public static Shape toShape(GraphicsPath path) {
        return GraphicsPath.toShape(path);
    }

    public static Shape toShape(Shape shape) {
        return shape;
    }

    public static GraphicsPath toGraphicsPath(Shape shape) {
        return GraphicsPath.fromShape(shape);
    }

    /** A plain AWT path with the segments and winding rule of the shape. */
    public static Shape normalize(Shape shape) {
        if (shape == null) {
            return null;
        }
        return new Path2D.Float(shape);
    }

    public static Shape normalize(PathInfo path) {
        return path == null ? null : new Path2D.Float(path.toAwtShape());
    }
}
