/*
 * Gives the colour of a point in a triangle the same way as its parent, from the ramps the parent
 * builds over the gradient stop colours, but with reverse set to false. The position is therefore
 * the firstEdge intersection's distance from firstVertex divided by firstHeight, used as it is.
 */
package com.aspose.python.pdf.internal.imaging.internal.gradient2;

import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GradientTriangle;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Variant of {@link ReflectedAxialMapper} that samples the stop ramps
 * without reversing the fraction.
 */
public class ReflectedAxialStopMapper extends ReflectedAxialMapper {

    public ReflectedAxialStopMapper(OutlineBrush source) {
        super(source);
    }

    @Override
    public ArgbColor colorAt(float x, float y, GradientTriangle geometry) {
        FloatPoint point = new FloatPoint(x, y);
        float[] stops = source.getGradientStops().getPositions();
        return computeColor(geometry, point, stopRamps, stops, false);
    }
}
