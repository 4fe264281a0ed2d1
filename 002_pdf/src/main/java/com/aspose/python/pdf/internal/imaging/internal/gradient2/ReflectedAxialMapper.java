package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.planar.LineSegment;
import com.aspose.python.pdf.internal.imaging.internal.planar.PointMath;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

import java.util.List;

/**
 * Colour mapper that samples ramps built from the brush's gradient stop
 * colours, using the reversed distance fraction.
 */
public class ReflectedAxialMapper extends AbstractRampMapper<GradientTriangle> {
    /**
     * One ramp per adjacent pair of stop colours; ramp i spans stops i and i + 1.
     */
    protected List<ArgbColor[]> stopRamps;

    public ReflectedAxialMapper(OutlineBrush source) {
        super(source);
        // Ramps are built once here, while colorAt reads the stop positions on every call, so both
        // must keep the same count.
        this.stopRamps = buildSegments(source.getGradientStops().getColors());
    }

    @Override
    public ArgbColor colorAt(float x, float y, GradientTriangle geometry) {
        FloatPoint point = new FloatPoint(x, y);
        float[] stops = source.getGradientStops().getPositions();
        return computeColor(geometry, point, stopRamps, stops, true);
    }

    /**
     * Computes the colour by sampling the ramp segments defined by the
     * gradient stops.
     *
     * @param geometry computed gradient geometry for the point
     * @param point target coordinate
     * @param ramps pre-built colour ramps per segment
     * @param stops gradient stop array
     * @param reverse whether to reverse the interpolation direction
     * @return sampled colour, or {@code null} if there is no intersection
     */
    protected ArgbColor computeColor(GradientTriangle geometry, FloatPoint point,
                                     List<ArgbColor[]> ramps, float[] stops, boolean reverse) {
        LineSegment pointGroup = LineSegment.through(geometry.firstCorner, point);
        FloatPoint intersection = pointGroup.intersect(geometry.firstEdge);
        // null tells the caller the point gets no colour from this mapper.
        if (intersection == null) {
            return null;
        }

        // Distance from the first vertex as a share of firstHeight; sampleRampByStops pins it to
        // 0..1.
        double fraction = PointMath.distance(intersection, geometry.firstVertex) / geometry.firstHeight;
        // Reversal maps 0.25 to 0.75, so the ramps run from the far edge back toward the first
        // vertex.
        if (reverse) {
            fraction = 1.0 - fraction;
        }
        return sampleRampByStops(fraction, ramps, stops);
    }
}
