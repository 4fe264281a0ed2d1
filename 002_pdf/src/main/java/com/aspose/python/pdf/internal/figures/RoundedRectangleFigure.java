package com.aspose.python.pdf.internal.figures;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * A rectangle part of a figure with corners rounded by quarter ellipses of the two radii.
 */
public class RoundedRectangleFigure extends RectangleFigure {
    private final float radiusX;
    private final float radiusY;

    public RoundedRectangleFigure(PointF location, float width, float height, float radiusX, float radiusY) {
        super(location, width, height);
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    public float getRadiusX() {
        return radiusX;
    }

    public float getRadiusY() {
        return radiusY;
    }
}
