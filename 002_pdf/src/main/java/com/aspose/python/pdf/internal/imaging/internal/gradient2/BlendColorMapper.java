/*
 * Gives the colour of a point in a path gradient shape by mixing the brush's base colour with the
 * second colour of the mesh triangle that contains the point. The mix weight is the point's
 * position on the line from that triangle's first vertex to the mesh boundary. At the vertex it is
 * 1, giving the base colour, and it falls to 0 at the boundary, giving the triangle colour. Points
 * the shape reports as inside return the base colour with no mesh lookup.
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

/**
 * Mapper that blends the brush's base colour with the colour of the
 * triangle containing the point. Points for which the shape reports
 * {@code isInside} get the base colour unchanged.
 */
public class BlendColorMapper extends AbstractColorMapper<PathGradientShape> {
    public BlendColorMapper(OutlineBrush source) {
        super(source);
    }

    @Override
    public ArgbColor colorAt(float x, float y, PathGradientShape geometry) {
        if (geometry.isInside(x, y)) {
            return source.getBaseColor();
        }

        FloatPoint point = new FloatPoint(x, y);

        GradientMesh pointGroupLinear = geometry.mesh;

        GradientTriangle geometryLinear = pointGroupLinear.findTriangle(point);
        double fraction;
        // Weight 1 both at the vertex itself and when the segment never meets the boundary.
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

        // blendChannel clamps the weight to 0..1 and returns base*w + triangle*(1-w). Example:
        // base red 200, triangle red 100 and weight 0.25 give 50 + 75 = 125.
        int r = blendChannel(source.getBaseColor().getRed(), geometryLinear.secondColor.getRed(), fraction);
        int g = blendChannel(source.getBaseColor().getGreen(), geometryLinear.secondColor.getGreen(), fraction);
        int b = blendChannel(source.getBaseColor().getBlue(), geometryLinear.secondColor.getBlue(), fraction);
        int a = blendChannel(source.getBaseColor().getAlpha(), geometryLinear.secondColor.getAlpha(), fraction);

        // The result's alpha is always 255.
        return ArgbColor.fromArgb(255, r, g, b);
    }
}
