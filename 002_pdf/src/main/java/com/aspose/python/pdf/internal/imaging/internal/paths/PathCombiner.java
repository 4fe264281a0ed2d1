package com.aspose.python.pdf.internal.imaging.internal.paths;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the shapes to stroke with the settings StrokeBuilder reads: the outliner (pen), the
 * user-to-device transform, whether the line is thin (drawn as its centre line) and whether
 * curves are flattened first.
 */
public class PathCombiner {
    private final List<Shape> shapes = new ArrayList<Shape>();
    private StrokeOutliner outliner;
    private AffineTransform transform = new AffineTransform();
    private boolean flag;
    private boolean flatten = true;

    public PathCombiner() {
    }

    /**
     * Takes the settings of other, but none of its shapes.
     */
    public PathCombiner(PathCombiner other) {
        this.outliner = other.outliner;
        this.transform = new AffineTransform(other.transform);
        this.flag = other.flag;
        this.flatten = other.flatten;
    }

    public void addShape(Shape shape) {
        shapes.add(shape);
    }

    public void addPath(VectorPath path) {
        shapes.add(VectorPath.toShape(path));
    }

    public List<Shape> getShapes() {
        return shapes;
    }

    public StrokeOutliner getOutliner() {
        return outliner;
    }

    public void setOutliner(StrokeOutliner outliner) {
        this.outliner = outliner;
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = new AffineTransform(transform);
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlatten() {
        return flatten;
    }

    public void setFlatten(boolean flatten) {
        this.flatten = flatten;
    }
}
