/*
 * Positions a mid marker for the segment that starts at index stop: it appends to the given
 * transform, in place, a translation to points[stop + 1], a rotation and a scale by sw and sh.
 * Without an explicit angle the rotation is that segment's direction in degrees, so (0,0) then
 * (0,5) give 90; stop + 1 must be a valid index.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

class MarkerMid extends MarkerBase {
    @Override
    protected void drawMarker(PointF[] points, Matrix2 transform, float sw, float sh, int stop) {
        drawMarker(points, transform, sw, sh, stop, null);
    }

    @Override
    protected void drawMarker(PointF[] points, Matrix2 transform, float sw, float sh, int stop, Float rotateAngle) {
        float angle = (rotateAngle == null) ? TypeHelper.toFloat(MathHelper.atan2(points[1 + stop].copy().getY() - points[stop].copy().getY(),
                points[stop + 1].copy().getX() - points[stop].copy().getX()) * 180.0 / Math.PI, 14) : rotateAngle;
        transform.translate(points[1 + stop].copy().getX(), points[1 + stop].copy().getY());
        transform.rotate(angle);
        transform.scale(sw, sh);
    }

    @Override
    protected String getMarkerId() {
        return "marker-mid";
    }
}
