/*
 * Geometry helpers for results: one scales and shifts a grid point, and the others measure a
 * quad's rotation from its top edge in degrees, optionally rounded to a step.
 */
package com.aspose.python.barcode.internal.decoderesult;

import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.arrays.MathHelper;

public class GeometryUtils
{
    /**
     * Scales before shifting: point (3, 4) with step 2 and delta (10, 20) gives (16, 28).
     */
    public static IntPoint translate(IntPoint point, int deltaX, int deltaY, int step)
    {
        return new IntPoint(deltaX + point.getX() * step,
            deltaY + point.getY() * step);
    }

    public static double computeAngle(Quad rect)
    {
        FloatPoint pointA = new FloatPoint(rect.topLeft.getX(), rect.topLeft.getY());
        FloatPoint pointB = new FloatPoint(rect.topRight.getX(), rect.topRight.getY());
        // A point 100 units to the right of the top-left corner gives a horizontal reference ray
        // for the angle.
        FloatPoint pointC = new FloatPoint(pointA.getX() + 100, pointA.getY());

        boolean clockwise = GeometryUtil.isClockwise(pointA, pointC, pointB);
        double angle = GeometryUtil.angleAt(pointA, pointC, pointB);

        // Angles up to one degree are kept as measured. Larger ones where isClockwise is false
        // become 2π minus the angle, so a right angle turns into 270 degrees.
        if (3.1415926535897931 / 180 < angle && !clockwise)
        {
            angle = 2 * 3.1415926535897931 - angle;
        }

        return (float)(angle / 3.1415926535897931 * 180);
    }

    public static double computeQuantizedAngle(Quad rect, int quant)
    {
        double angle = computeAngle(rect);

        // A quant of zero returns the raw angle instead of dividing by zero. Otherwise 47 degrees
        // with quant 10 gives 4.7, rounds to 5 and returns 50.
        if (0 == quant)
        {
            return angle;
        }

        return MathHelper.roundHalfEven(angle / quant) * quant;
    }
}
