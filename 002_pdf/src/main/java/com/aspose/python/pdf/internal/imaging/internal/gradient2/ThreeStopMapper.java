/*
 * Gives the colour of a point in a triangle by summing three colours, each scaled by a weight tied
 * to one corner. For each corner, the line from that corner through the point is cut with the
 * matching edge. The weight is one minus that cut's distance from the matching vertex over the
 * matching height. The first weight applies to the brush's base colour and the other two to the
 * triangle's second and third colours. Any missing intersection makes the result null.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.planar.LineSegment;
import com.aspose.python.pdf.internal.imaging.internal.planar.PointMath;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Colour mapper for triangles with three colours. Each vertex colour is
 * scaled by the point's relative distance from that vertex and the
 * results are summed.
 */
public class ThreeStopMapper extends AbstractColorMapper<GradientTriangle> {
    public ThreeStopMapper(OutlineBrush source) {
        super(source);
    }

    @Override
    public ArgbColor colorAt(float x, float y, GradientTriangle geometry) {
        FloatPoint point = new FloatPoint(x, y);
        LineSegment pointGroup1 = LineSegment.through(geometry.firstCorner, point);
        FloatPoint closestPoint1 = pointGroup1.intersect(geometry.firstEdge);
        if (closestPoint1 == null) {
            return null;
        }
        double fraction1 = PointMath.distance(closestPoint1, geometry.firstVertex) / geometry.firstHeight;
        fraction1 = 1 - fraction1;
        // scaleColor truncates each scaled channel, so 0.3 of 255 becomes 76.
        ArgbColor scaledColor1 = scaleColor(source.getBaseColor(), fraction1);

        LineSegment pointGroup2 = LineSegment.through(geometry.secondCorner, point);
        FloatPoint closestPoint2 = pointGroup2.intersect(geometry.secondEdge);
        if (closestPoint2 == null) {
            return null;
        }
        double fraction2 = PointMath.distance(closestPoint2, geometry.secondVertex) / geometry.secondHeight;
        fraction2 = 1 - fraction2;
        ArgbColor scaledColor2 = scaleColor(geometry.secondColor, fraction2);

        LineSegment pointGroup3 = LineSegment.through(geometry.thirdCorner, point);
        FloatPoint closestPoint3 = pointGroup3.intersect(geometry.thirdEdge);
        if (closestPoint3 == null) {
            return null;
        }
        double fraction3 = PointMath.distance(closestPoint3, geometry.thirdVertex) / geometry.thirdHeight;
        fraction3 = 1 - fraction3;
        ArgbColor scaledColor3 = scaleColor(geometry.thirdColor, fraction3);

        // Example: weights 0.5, 0.3 and 0.2 on reds 200, 100 and 50 give 100 + 30 + 10 = 140. Each
        // sum is clamped to 255, and alpha is 255.
        return ArgbColor.fromArgb(
                255,
                clampChannel((scaledColor1.getRed() & 0xFF) + (scaledColor2.getRed() & 0xFF) + (scaledColor3.getRed() & 0xFF)),
                clampChannel((scaledColor1.getGreen() & 0xFF) + (scaledColor2.getGreen() & 0xFF) + (scaledColor3.getGreen() & 0xFF)),
                clampChannel((scaledColor1.getBlue() & 0xFF) + (scaledColor2.getBlue() & 0xFF) + (scaledColor3.getBlue() & 0xFF))
        );
    }
}
