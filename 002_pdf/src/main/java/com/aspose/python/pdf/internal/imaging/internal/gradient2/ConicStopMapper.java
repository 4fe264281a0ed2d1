/*
 * Gives the colour of a point in a triangle by summing three parts: the brush's base colour and
 * the triangle's second and third colours, each scaled by a factor taken from the brush's blend
 * factors and positions. The position comes from the line from firstCorner through the point.
 * Where that line meets firstEdge, its distance from firstVertex divided by firstHeight is the
 * position. Where the same line meets thirdCorner and secondCorner, it splits the stop-weighted
 * share between the second and third colours. Returns null when any of these intersections is
 * missing.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.planar.LineSegment;
import com.aspose.python.pdf.internal.imaging.internal.planar.PointMath;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Colour mapper with stop interpolation that sums the base colour and the
 * two triangle colours, the latter weighted by the point's position between
 * the two corner intersections.
 */
public class ConicStopMapper extends AbstractStopMapper<GradientTriangle> {
    public ConicStopMapper(OutlineBrush source) {
        super(source);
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

        FloatPoint startPoint = pointGroup.intersect(geometry.thirdCorner);
        FloatPoint endPoint = pointGroup.intersect(geometry.secondCorner);
        if (startPoint == null || endPoint == null) {
            return null;
        }

        double distanceToPoint = PointMath.distance(startPoint, point);
        double endDistance = PointMath.distance(startPoint, endPoint);
        // Example: a point a quarter of the way from the thirdCorner intersection to the
        // secondCorner one gives 0.75 for the second colour and 0.25 for the third.
        double startAngleFraction = 1 - distanceToPoint / endDistance;
        double endAngleFraction = 1 - startAngleFraction;

        // Segments are tried from the last one down, so a position on a shared stop uses the
        // higher segment. Descending positions are swapped together with their factors.
        for (int i = stops.length - 1; i > 0; i--) {
            float segments = alphas[i - 1];
            float stopStartAlpha = alphas[i];
            float stopStart = stops[i - 1];
            float stopEnd = stops[i];
            if (stopStart > stopEnd) {
                float temp = segments;
                segments = stopStartAlpha;
                stopStartAlpha = temp;

                float t = stopStart;
                stopStart = stopEnd;
                stopEnd = t;
            }
            if (stopStart <= fraction && fraction <= stopEnd) {
                // Example with positions 0 and 1, factors 0 and 1 and position 0.4: the factor is
                // 0.4, so the base colour is scaled by 0.6 and the two triangle colours share 0.4.
                ArgbColor backgroundColor = interpolateInverseStopColor(fraction, super.source.getBaseColor(), stopStart, stopEnd, segments, stopStartAlpha);
                ArgbColor beginStopColor = scaleColor(
                        interpolateStopColor(fraction, geometry.secondColor, stopStart, stopEnd, segments, stopStartAlpha),
                        startAngleFraction);
                ArgbColor endStopColor = scaleColor(
                        interpolateStopColor(fraction, geometry.thirdColor, stopStart, stopEnd, segments, stopStartAlpha),
                        endAngleFraction);

                int r = (backgroundColor.getRed() & 0xFF) + (beginStopColor.getRed() & 0xFF) + (endStopColor.getRed() & 0xFF);
                int g = (backgroundColor.getGreen() & 0xFF) + (beginStopColor.getGreen() & 0xFF) + (endStopColor.getGreen() & 0xFF);
                int b = (backgroundColor.getBlue() & 0xFF) + (beginStopColor.getBlue() & 0xFF) + (endStopColor.getBlue() & 0xFF);

                // createColor clamps each summed channel to 255, and alpha is fixed at 255.
                return createColor(255, r, g, b);
            }
        }
        // Reached when the position lies outside every segment.
        return ArgbColor.fromPackedArgb(0);
    }
}
