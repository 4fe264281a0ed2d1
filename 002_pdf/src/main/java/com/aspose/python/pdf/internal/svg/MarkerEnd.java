/*
 * Positions an end marker by appending to the given transform, in place, a translation to the last
 * point, a rotation and a scale by sw and sh. The rotation is the direction, in degrees, of the
 * segment from the second-to-last point to the last one, unless an explicit angle is passed, so at
 * least two points are needed; points (0,0) then (5,0) give 0.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

class MarkerEnd extends MarkerBase {
    @Override
    protected void drawMarker(PointF[] points, Matrix2 transform, float sw, float sh, int curveNum) {
        drawMarker(points, transform, sw, sh, curveNum, null);
    }

    @Override
    protected void drawMarker(PointF[] points, Matrix2 transform, float sw, float sh, int curveNum, Float rotateAngle) {
        PointF end = points[points.length - 1].copy();
        float angle = (rotateAngle == null) ? TypeHelper.toFloat(MathHelper.atan2(end.getY() -
                points[points.length - 2].copy().getY(), end.getX() - points[points.length - 2].copy().
                getX()) * 180.0 / Math.PI, 14) : rotateAngle;
        transform.translate(end.getX(), end.getY());
        transform.rotate(angle);
        transform.scale(sw, sh);
    }

    @Override
    protected String getMarkerId() {
        return "marker-end";
    }
}
