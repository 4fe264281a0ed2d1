package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;

/**
 * A closed cardinal spline through the points, drawn with a pen.
 */
public class DrawClosedCurveEffect extends DrawCurveEffect {
    @Override
    protected void addCurve(VectorPath path) {
        path.addCardinalSpline(toPoints(getPoints()), getTension());
    }
}
