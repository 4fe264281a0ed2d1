/*
 * Gives the colour of a point in a triangle by sampling ramps built once from the brush's blend
 * factors and positions. The position is taken from the line from firstCorner through the point:
 * where it meets firstEdge, the distance from firstVertex over firstHeight, then reversed. Returns
 * null when there is no intersection.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.planar.LineSegment;
import com.aspose.python.pdf.internal.imaging.internal.planar.PointMath;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

import java.util.List;

/**
 * Colour mapper with stop-based interpolation that samples the blend
 * ramps using the reversed distance fraction.
 */
public class ReverseStopMapper extends AbstractStopMapper<GradientTriangle> {

    private List<ArgbColor[]> ramp;

    public ReverseStopMapper(OutlineBrush source) {
        super(source);
        this.ramp = buildRamps();
    }

    @Override
    public ArgbColor colorAt(float x, float y, GradientTriangle geometry) {
        FloatPoint point = new FloatPoint(x, y);
        LineSegment pointGroup = LineSegment.through(geometry.firstCorner, point);
        FloatPoint closestPoint = pointGroup.intersect(geometry.firstEdge);
        if (closestPoint == null) {
            return null;
        }

        double fraction = PointMath.distance(closestPoint, geometry.firstVertex) / geometry.firstHeight;
        // Example: an intersection at 0.3 of the height from firstVertex gives 0.7. sampleStops
        // clamps values outside 0..1.
        fraction = 1 - fraction;
        return sampleStops(ramp, geometry, fraction);
    }
}
