/*
 * Gives the colour of a point in a triangle from a single 256-sample ramp between the brush's base
 * colour and the first of the colours passed in; the rest of that array is not read. Returns null
 * when the line from firstCorner through the point misses firstEdge.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.planar.LineSegment;
import com.aspose.python.pdf.internal.imaging.internal.planar.PointMath;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Colour mapper that samples a single ramp running from the brush's base
 * colour to the first of the given colours.
 */
public class StepColorMapper extends AbstractColorMapper<GradientTriangle> {
    private ArgbColor[] ramp;

    public StepColorMapper(OutlineBrush source, ArgbColor[] stopColors) {
        super(source);
        this.ramp = interpolateSegment(source.getBaseColor(), stopColors[0]);
    }

    @Override
    public ArgbColor colorAt(float x, float y, GradientTriangle geometry) {
        FloatPoint point = new FloatPoint(x, y);
        LineSegment pointGroup = LineSegment.through(geometry.firstCorner, point);
        FloatPoint intersection = pointGroup.intersect(geometry.firstEdge);
        if (intersection == null) {
            return null;
        }

        double fraction = PointMath.distance(intersection, geometry.firstVertex) / geometry.firstHeight;
        // sampleRamp clamps to 0..1 and rounds to an index: 0.5 gives round(127.5) = 128, and 0
        // gives the base colour.
        return sampleRamp(ramp, fraction);
    }
}
