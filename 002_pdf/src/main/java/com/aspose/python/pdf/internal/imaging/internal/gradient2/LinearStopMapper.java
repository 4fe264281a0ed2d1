/*
 * Gives the colour of a point in a path gradient shape from ramps built out of the brush's blend
 * factors and positions. The mesh triangle that holds the point gives a position, 1 at the
 * triangle's first vertex and 0 at the mesh boundary. sampleStops maps that position onto the
 * matching segment's ramp. Points the shape reports as inside use the base colour scaled by the
 * first blend factor instead.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.planar.LineSegment;
import com.aspose.python.pdf.internal.imaging.internal.planar.PointMath;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientMesh;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.shapes.PathGradientShape;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

import java.util.List;

/**
 * Colour mapper for path gradient shapes with stop-based interpolation.
 */
public class LinearStopMapper extends AbstractStopMapper<PathGradientShape> {

    /**
     * One ramp per pair of adjacent positions, in order, built once in the constructor from the
     * base colour and the first end colour.
     */
    private List<ArgbColor[]> ramp;

    public LinearStopMapper(OutlineBrush source) {
        super(source);
        this.ramp = buildRamps();
    }

    @Override
    public ArgbColor colorAt(float x, float y, PathGradientShape geometry) {
        if (geometry.isInside(x, y)) {
            // Position 0 in the first segment: when stops[0] is 0, the scale is alphas[0], so 0.5
            // halves each channel. Needs at least two stops, and alpha is forced to 255.
            ArgbColor c = interpolateStopColor(0, source.getBaseColor(), stops[0], stops[1], alphas[0], alphas[1]);
            return ArgbColor.fromArgb(255, c.getRed() & 0xFF, c.getGreen() & 0xFF, c.getBlue() & 0xFF);
        }
        FloatPoint point = new FloatPoint(x, y);
        GradientMesh pointGroupLinear = geometry.mesh;
        GradientTriangle geometryLinear = pointGroupLinear.findTriangle(point);
        double fraction = computeFraction(point, pointGroupLinear, geometryLinear);
        return sampleStops(ramp, geometryLinear, fraction);
    }

    /**
     * Computes the fractional position of the point between the triangle's
     * first vertex and the mesh boundary.
     */
    private double computeFraction(FloatPoint point, GradientMesh pointGroupLinear, GradientTriangle geometryLinear) {
        double fraction;
        // A point on the vertex, or a line that never meets the boundary, gets 1. Otherwise the
        // result is 1 minus the share of the vertex-to-boundary distance already covered.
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
                fraction = 1 - distanceBound / distanceLinear;
            }
        }
        return fraction;
    }
}
