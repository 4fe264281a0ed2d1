/*
 * Copies a path, applies a matrix to the copy unless it is null or the identity, and flattens the
 * copy's curves into line segments at a given flatness, 0.25 by default. It also holds a
 * coordinate adjuster that rounds x and y with a fixed threshold.
 */
package com.aspose.python.barcode.internal.paint;

import com.aspose.python.barcode.internal.coordinateadjust.AdjustedShapeBuilder;
import com.aspose.python.barcode.internal.coordinateadjust.CoordinateAdjuster;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Shape;
import java.awt.geom.PathIterator;

public class ShapeHelper
{
    private static class RoundingAdapter implements CoordinateAdjuster
    {
        @Override
        public double adjustX(double x)
        {
            return roundCoordinate(x);
        }

        @Override
        public double adjustY(double y)
        {
            return roundCoordinate(y);
        }

        // Rounds down when the fractional part does not exceed the threshold, otherwise up.
        public double roundCoordinate(double v)
        {
            double f = Math.floor(v);
            // Example: 2.5 has fraction 0.5 and rounds to 2, while 2.6 rounds to 3; for -1.4 the
            // floor is -2 with fraction 0.6, giving -1.
            if (v - f <= 0.531176)
                return f;
            else
                return f + 1;
        }
    }

    public static GraphicsPath transformPath(GraphicsPath path, Matrix matrix)
    {
        return transformPath(path, matrix, 0.25f);
    }

    public static GraphicsPath transformPath(GraphicsPath path, Matrix matrix, float flatness)
    {
        GraphicsPath resultCopy = (GraphicsPath) path.deepClone();

        if (matrix != null && !matrix.isIdentity())
            resultCopy.transform(matrix);

        // Flattening gets a null matrix because any transform was already applied to the copy
        // above.
        resultCopy.flatten((Matrix) null, flatness);

        return resultCopy;
    }

    private static Shape toShape(final PathIterator iterator)
    {
        final RoundingAdapter pointAdjuster = new RoundingAdapter();

        return AdjustedShapeBuilder.build(iterator, pointAdjuster);
    }
}
