package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A part of a figure laid out in a box (its location, width and height) and then scaled and
 * turned about its location by its own scale and rotation (degrees).
 */
public abstract class TransformedFigure extends SegmentedShape {
    private PointF location;
    private final float width;
    private final float height;
    private float scale = 1;
    private float rotation;

    protected TransformedFigure(PointF location, float width, float height) {
        this.location = location;
        this.width = width;
        this.height = height;
    }

    public PointF getLocation() {
        return location;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getScale() {
        return scale;
    }

    public float getRotation() {
        return rotation;
    }

    @Override
    public PointF getCenter() {
        return FigureGeometry.center(this);
    }

    @Override
    public boolean hasSegments() {
        return width != 0 && height != 0;
    }

    @Override
    public LineSegment2[] getSegments() {
        return FigureGeometry.segments(this);
    }

    @Override
    public RectangleF getBounds() {
        return getBounds(null);
    }

    @Override
    public RectangleF getBounds(Matrix2 matrix) {
        return FigureGeometry.bounds(this, matrix);
    }

    @Override
    public RectangleF getBounds(Matrix2 matrix, Pen pen) {
        return PolygonFigure.widen(getBounds(matrix), pen);
    }

    /**
     * Moves the location by the matrix and adds the matrix's scale and rotation to the figure's
     * own: exact for moves, uniform scales and turns; a skew is not kept.
     */
    @Override
    public void transform(Matrix2 matrix) {
        location = matrix.transform(location);
        scale *= matrix.getScale();
        rotation += (float) Math.toDegrees(Math.atan2(matrix.getB(), matrix.getA()));
    }
}
