package com.aspose.python.pdf.internal.imaging.internal.paths;

import com.aspose.python.pdf.internal.imaging.internal.pathparts.PathParts;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Strokes each shape of a PathCombiner with its outliner's pen and maps the result to device
 * space, one PathParts a shape. The pen's own stroke (width, caps, join, dashes and pen
 * transform) makes the outline. A thin line keeps its centre line as the main part, to be drawn
 * as a hairline, and gets the areas its caps add as the secondary part.
 */
public class StrokeBuilder {
    private final PathCombiner driver;
    private final List<PathParts> parts = new ArrayList<PathParts>();

    public StrokeBuilder(PathCombiner driver) {
        this.driver = driver;
    }

    public StrokeBuilder build() {
        parts.clear();
        Pen pen = driver.getOutliner().getPen();
        AffineTransform transform = driver.getTransform();
        for (Shape source : driver.getShapes()) {
            Shape shape = driver.getFlatten() ? flatten(source) : source;
            Shape outline = pen.createStrokedShape(shape);
            if (driver.getFlag()) {
                Area caps = new Area(outline);
                caps.subtract(new Area(pen.cloneWithoutCaps().createStrokedShape(shape)));
                parts.add(new PathParts(transform.createTransformedShape(shape),
                        transform.createTransformedShape(caps), new Path2D.Float()));
            } else {
                parts.add(new PathParts(transform.createTransformedShape(outline),
                        new Path2D.Float(), new Path2D.Float()));
            }
        }
        return this;
    }

    public List<PathParts> getParts() {
        return parts;
    }

    private static Shape flatten(Shape shape) {
        Path2D.Float flat = new Path2D.Float();
        flat.append(new FlatteningPathIterator(shape.getPathIterator(null), 0.25), false);
        return flat;
    }
}
