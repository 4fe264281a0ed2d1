/*
 * Computes a one-sided offset under a sheared pen transform. Left and top stay zero. Right and
 * bottom get twice the negated matrix normal, flipped when needed so that it lies on the side the
 * clockwise flag requests. PathSegment.classify decides which side of the direction the candidate
 * normal falls on.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.polynomial.ConicCoefficients;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

/** Alignment using a matrix with mirror application. */
public class MirroredOffset extends AbstractPathAlignment {
    private final boolean clockwise;
    private final ConicCoefficients matrix;

    public MirroredOffset(boolean dir, ConicCoefficients matrix) {
        this.clockwise = dir;
        this.matrix = matrix;
    }

    @Override
    public boolean isMirror() {
        return true;
    }

    @Override
    public MarginRect normalAt(float x, float y) {
        MarginRect result = new MarginRect();
        float sq = x * x + y * y;
        result.left = 0f;
        result.top = 0f;

        if (sq == 0) {
            result.right = 0;
            result.bottom = 0;
        } else {
            float[] evaluated = matrix.evaluate(x, y);
            float nx = -evaluated[0];
            float ny = -evaluated[1];

            // The candidate normal is classified against the line from the origin through (x, y).
            // Counterclockwise accepts only LEFT and clockwise accepts only RIGHT. Any other
            // result flips the normal.
            PathSegment.RenderOptions classified = PathSegment.classify(
                    new FloatPoint(0f, 0f), new FloatPoint(x, y), new FloatPoint(nx, ny));
            boolean shouldFlip = false;

            if (!clockwise) {
                if (classified != PathSegment.RenderOptions.LEFT)
                    shouldFlip = true;
            } else {
                if (classified != PathSegment.RenderOptions.RIGHT)
                    shouldFlip = true;
            }

            if (shouldFlip) {
                nx = -nx;
                ny = -ny;
            }

            // Doubling gives the full stroke width on one side, matching the factor 2 that
            // ArcOffset applies.
            result.right = 2f * nx;
            result.bottom = 2f * ny;
        }
        return result;
    }
}
