package com.aspose.python.barcode.internal.curves;

/**
 * Numeric helpers of the curve and stroke code.
 */
public final class CurveSolver
{
    private CurveSolver()
    {
    }

    /**
     * Intersects the line through (x0,y0)-(x1,y1) with the line through (x2,y2)-(x3,y3) and
     * writes the point into result[index], result[index + 1]. Parallel lines give non-finite
     * coordinates (a zero denominator), which callers test for.
     */
    public static void intersectLines(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3,
            float[] result, int index)
    {
        float dx1 = x1 - x0;
        float dy1 = y1 - y0;
        float dx2 = x3 - x2;
        float dy2 = y3 - y2;
        float denominator = dx1 * dy2 - dy1 * dx2;
        float t = ((x2 - x0) * dy2 - (y2 - y0) * dx2) / denominator;
        result[index] = x0 + t * dx1;
        result[index + 1] = y0 + t * dy1;
    }

    /**
     * True when a and b differ by no more than epsilon.
     */
    public static boolean nearlyEqual(float a, float b, float epsilon)
    {
        return Math.abs(a - b) <= epsilon;
    }
}
