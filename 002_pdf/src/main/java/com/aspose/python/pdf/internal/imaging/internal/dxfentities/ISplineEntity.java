package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;

/**
 * A spline as a hatch boundary edge writes it: degree (94), rational and periodic flags (73/74),
 * knot and control point counts (95/96), knots (40), control points (10/20) with their weights
 * (42), and the start and end tangents (12/22, 13/23).
 */
public interface ISplineEntity {
    int getDegree();

    boolean isRational();

    boolean isPeriodic();

    int getKnotCount();

    int getControlPointCount();

    DoubleList getKnots();

    ObjectList<Point2D2> getControlPoints();

    DoubleList getWeights();

    Point2D2 getStartTangent();

    Point2D2 getEndTangent();
}
