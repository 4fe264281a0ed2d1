package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

import java.awt.geom.AffineTransform;

/**
 * Builds the own transform of a figure part placed at a location.
 */
public final class TransformBuilder {
    private TransformBuilder() {
    }

    /**
     * Scales by the factor and turns by the angle (degrees, clockwise on screen) about the
     * location, which stays where it is: scale 2 and rotation 0 about (10, 10) map (11, 10) to
     * (12, 10).
     */
    public static Matrix2 createMatrix(PointF location, float scale, float rotation) {
        AffineTransform transform = new AffineTransform();
        transform.translate(location.getX(), location.getY());
        transform.rotate(Math.toRadians(rotation));
        transform.scale(scale, scale);
        transform.translate(-location.getX(), -location.getY());
        return new Matrix2(transform);
    }
}
