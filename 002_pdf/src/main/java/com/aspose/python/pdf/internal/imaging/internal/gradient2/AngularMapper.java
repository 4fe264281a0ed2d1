/*
 * Gives the colour of a point in a path gradient shape by blending the brush's gradient stop
 * colours. The point's position comes from the mesh triangle that contains it: where the point
 * lies on the line from that triangle's first vertex toward the mesh boundary, 1 at the vertex and
 * 0 at the boundary. sampleColorsByStops then blends across all stops at that position, while
 * points the shape reports as inside use only the last two stops.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.GradientStops;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.planar.LineSegment;
import com.aspose.python.pdf.internal.imaging.internal.planar.PointMath;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientMesh;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.shapes.PathGradientShape;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Colour mapper for path gradient shapes that blends between the brush's
 * gradient stop colours. Points for which the shape reports
 * {@code isInside} use the last two stops.
 */
public class AngularMapper extends AbstractRampMapper<PathGradientShape> {
    public AngularMapper(OutlineBrush source) {
        super(source);
    }

    @Override
    public ArgbColor colorAt(float x, float y, PathGradientShape geometry) {
        GradientStops gradient = source.getGradientStops();
        ArgbColor[] colors = gradient.getColors();
        float[] stops = gradient.getPositions();
        // The last two colours and positions are passed in reverse order and sampled at 1. When
        // the last position is 1 and larger than the one before it, the segment is swapped back to
        // ascending order and the result is the last colour unchanged. Needs at least two stops.
        if (geometry.isInside(x, y)) {
            return sampleColorsByStops(
                    1,
                    new ArgbColor[]{colors[colors.length - 1], colors[colors.length - 2]},
                    new float[]{stops[stops.length - 1], stops[stops.length - 2]}
            );
        }

        double fraction = computeFraction(x, y, geometry);
        return sampleColorsByStops(fraction, colors, stops);
    }

    /**
     * Computes the fractional position of the coordinate between the
     * triangle's first vertex and the mesh boundary.
     */
    private double computeFraction(float x, float y, PathGradientShape geometry) {
        FloatPoint point = new FloatPoint(x, y);
        GradientMesh pointGroupLinear = geometry.mesh;
        GradientTriangle geometryLinear = pointGroupLinear.findTriangle(point);
        double fraction;
        // A point on the vertex gets 1, which also avoids a zero-length segment. A segment that
        // never meets the boundary also gets 1.
        if (geometryLinear.firstVertex.equals(point)) {
            fraction = 1;
        } else {
            LineSegment pointGroupBound = new LineSegment(geometryLinear.firstVertex, point);
            FloatPoint intersectionBound = pointGroupBound.intersect(pointGroupLinear.boundary);
            if (intersectionBound == null) {
                fraction = 1;
            } else {
                double distanceBound = PointMath.distance(point, geometryLinear.firstVertex);
                double distanceLinear = PointMath.distance(intersectionBound, geometryLinear.firstVertex);
                // Example: a point 3 units from the vertex, with the boundary 12 units away along
                // the same line, gives 1 - 3/12 = 0.75.
                fraction = 1 - distanceBound / distanceLinear;
            }
        }
        return fraction;
    }
}
