package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.curves.CurveSolver;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.margins.PathSegment;
import com.aspose.python.barcode.internal.margins.SegmentType;
import java.util.List;

/**
 * Default behaviour is neither composite nor mirrored. Subclasses supply only normalAt.
 */
public abstract class AbstractPathAlignment implements PathAlignment
{        
    @Override
    public boolean isComposite() 
    {
        return false;
    }
    
    
    @Override
    public List<PathAlignment> getParts()
    {
        throw new UnsupportedOperationException("Not composite PathAlignment does not support CompoundAlignments");
    }
    
    
    @Override
    public boolean isMirror()
    {
        return false;
    }
    
    
    @Override
    public MarginRect normalAtEnd(float dx, float dy)
    {
        // mirror() modifies the rectangle it is called on, so this relies on normalAt returning a
        // fresh MarginRect. All implementations shown here do.
        MarginRect normal = normalAt(dx, dy);
        normal.mirror();
        return normal;
    }
    
    
    @Override
    public PathSegment offsetSegment(float[] points, int offset)
    {
        // retrieve the points to work out
        float xA = points[offset + 0];
        float yA = points[offset + 1];
        float xB = points[offset + 2];
        float yB = points[offset + 3];
        float xC = points[offset + 4];
        float yC = points[offset + 5];

        // The end tangents come from the control polygon: start is B − A and end is C − B.
        float dxEnd = xC - xB;
        float dyEnd = yC - yB;
        float dxStart = xB - xA;
        float dyStart = yB - yA;

        MarginRect first = normalAt(dxStart, dyStart);
        MarginRect second = normalAt(dxEnd, dyEnd);

        float[] left = new float[6];
        float[] right = new float[6];

        left[0] = xA + first.left;
        left[1] = yA + first.top;
        left[4] = xC + second.left;
        left[5] = yC + second.top;

        right[0] = xA + first.right;
        right[1] = yA + first.bottom;
        right[4] = xC + second.right;
        right[5] = yC + second.bottom;

        // intersect the offset tangents at both ends of the left side to find its control point
        float xL0 = left[0];
        float yL0 = left[1];
        float xL1 = left[4];
        float yL1 = left[5];

        // Finds the left control point where the offset start and end tangents cross, and writes
        // it into left[2..3]. A non-finite result is treated as no crossing.
        CurveSolver.intersectLines(xL0, yL0, xL0 + dxStart, yL0 + dyStart, xL1, yL1, xL1 - dxEnd, yL1 - dyEnd, left, 2);
        float xLc = left[2];
        float yLc = left[3];
        SegmentType type;

        // derive the right control point from the left one
        if (isFinite(xLc) && isFinite(yLc)) {
            // This reflects the left control point through B. For example, B = (5,5) and a left
            // control of (6,4) give a right control of (4,6).
            right[2] = 2 * xB - xLc;
            right[3] = 2 * yB - yLc;
            type = SegmentType.QUAD;
        }
        else {
            // intersect the offset tangents of the right side instead
            float xR0 = right[0];
            float yR0 = right[1];
            float xR1 = right[4];
            float yR1 = right[5];

            CurveSolver.intersectLines(xR0, yR0, xR0 + dxStart, yR0 + dyStart, xR1, yR1, xR1 - dxEnd, yR1 - dyEnd, right, 2);
            float xRc = right[2];
            float yRc = right[3];

            // derive the left control point from the right one
            if (isFinite(xRc) && isFinite(yRc)) {
                left[2] = 2 * xB - xRc;
                left[3] = 2 * yB - yRc;
                type = SegmentType.QUAD;
            }
            else {
                // the tangents do not meet, so offset the segment as a straight line
                setLineOutput(xA, yA, xC, yC, left, right);
                type = SegmentType.LINE;
            }
        }

        return new PathSegment(type, left, right);            
    }
    
    
    @Override
    public PathSegment offsetCurve(float[] points, int offset)
    {
        // Retrieve the points to work out
        float xA = points[offset + 0];
        float yA = points[offset + 1];
        float xB = points[offset + 2];
        float yB = points[offset + 3];
        float xC = points[offset + 4];
        float yC = points[offset + 5];
        float xD = points[offset + 6];
        float yD = points[offset + 7];

        float dxEnd = xD - xC;
        float dyEnd = yD - yC;
        float dxStart = xB - xA;
        float dyStart = yB - yA;
        float[] left = new float[8];
        float[] right = new float[8];
        SegmentType type;

        // does the first control point coincide with the start point?
        boolean startDegenerate = isClose(xA, yA, xB, yB, 6 * Math.ulp(yB));

        // does the second control point coincide with the end point?
        boolean endDegenerate = isClose(xC, yC, xD, yD, 6 * Math.ulp(yD));

        if (startDegenerate && endDegenerate) { // treat as a line
            setLineOutput(xA, yA, xD, yD, left, right);
            type = SegmentType.LINE;
        }
        else {
            if (startDegenerate) { // take the start tangent from the other control point
                dxStart = xC - xA;
                dyStart = yC - yA;
            }
            else if (endDegenerate) { // take the end tangent from the other control point
                dxEnd = xD - xB;
                dyEnd = yD - yB;
            }

            // dot product of the start and end tangents
            float dot = dxStart * dxEnd + dyStart * dyEnd;
            float dotSquared = dot * dot;
            float startLengthSq = dxStart * dxStart + dyStart * dyStart;
            float endLengthSq = dxEnd * dxEnd + dyEnd * dyEnd;
            float tolerance = 4 * Math.ulp(dotSquared);

            // are the tangents parallel to each other?
            if (CurveSolver.nearlyEqual(dotSquared, startLengthSq * endLengthSq, tolerance)) { // treat as a line
                setLineOutput(xA, yA, xD, yD, left, right);
                type = SegmentType.LINE;
            }
            else {
                // the point of the curve at its middle
                float xMid = (xA + 3 * (xB + xC) + xD) / 8;
                float yMid = (yA + 3 * (yB + yC) + yD) / 8;

                // the tangent direction at the middle point
                float dxMid = xC + xD - xA - xB;
                float dyMid = yC + yD - yA - yB;

                MarginRect result1 = normalAt(dxStart, dyStart);
                MarginRect result2 = normalAt(dxMid, dyMid);
                MarginRect result3 = normalAt(dxEnd, dyEnd);

                // offset the end points and the middle point to the left
                float x0 = xA + result1.left;
                float y0 = yA + result1.top;
                float xM = xMid + result2.left;
                float yM = yMid + result2.top;
                float x1 = xD + result3.left;
                float y1 = yD + result3.top;

                // get tangent transform factor (must not be zero!)
                float factor = 4f / (3 * (dxStart * dyEnd - dyStart * dxEnd));

                // get left control points
                float bendX = 2 * xM - x0 - x1;
                float bendY = 2 * yM - y0 - y1;
                float startScale = factor * (dyEnd * bendX - dxEnd * bendY);
                float endScale = factor * (dxStart * bendY - dyStart * bendX);

                // set left output
                left[0] = x0;
                left[1] = y0;
                left[2] = x0 + startScale * dxStart;
                left[3] = y0 + startScale * dyStart;
                left[4] = x1 + endScale * dxEnd;
                left[5] = y1 + endScale * dyEnd;
                left[6] = x1;
                left[7] = y1;

                // offset the end points and the middle point to the right
                x0 = xA + result1.right;
                y0 = yA + result1.bottom;
                xM = xMid + result2.right;
                yM = yMid + result2.bottom;
                x1 = xD + result3.right;
                y1 = yD + result3.bottom;

                // get right control points
                bendX = 2 * xM - x0 - x1;
                bendY = 2 * yM - y0 - y1;
                startScale = factor * (dyEnd * bendX - dxEnd * bendY);
                endScale = factor * (dxStart * bendY - dyStart * bendX);

                // set right output
                right[0] = x0;
                right[1] = y0;
                right[2] = x0 + startScale * dxStart;
                right[3] = y0 + startScale * dyStart;
                right[4] = x1 + endScale * dxEnd;
                right[5] = y1 + endScale * dyEnd;
                right[6] = x1;
                right[7] = y1;
                type = SegmentType.CURVE;
            }
        }

        return new PathSegment(type, left, right);
    }
        
    
    /**
     * Prepares the outline as a single segment.
     *
     * @param xA The initial x-position of the curve.
     * @param yA The initial y-position of the curve.
     * @param xB The last x-position of the curve.
     * @param yB The last y-position of the curve.
     * @param left A reference to the left-hand output.
     * @param right A reference to the right-hand output.
     */
    private void setLineOutput(float xA, float yA, float xB, float yB, float[] left, float[] right) 
    {
        // offset the points and save
        MarginRect result = normalAt(xB - xA, yB - yA);

        left[0] = xA + result.left;
        left[1] = yA + result.top;
        left[2] = xB + result.left;
        left[3] = yB + result.top;

        right[0] = xA + result.right;
        right[1] = yA + result.bottom;
        right[2] = xB + result.right;
        right[3] = yB + result.bottom;
    }
    

    /**
     * Checks that the specified value does not represent a singularity.
     *
     * @param value The value to check.
     * @return true if the number is finite; otherwise, false.
     */
    private static boolean isFinite(float value)
    {
        // Returns false for NaN as well, since every comparison with NaN is false.
        return Float.NEGATIVE_INFINITY < value && value < Float.POSITIVE_INFINITY;                
    }
    
    
    /**
     * Checks whether two points coincide within the given tolerance.
     *
     * @param xA The x coordinate of the first point.
     * @param yA The y coordinate of the first point.
     * @param xB The x coordinate of the second point.
     * @param yB The y coordinate of the second point.
     * @param eps The tolerance of the check.
     * @return true if both coordinates agree within the given tolerance; otherwise, false.
     */
    private static boolean isClose(float xA, float yA, float xB, float yB, float eps)
    {
        // A NaN or non-positive eps fails this assert when assertions are enabled.
        assert eps > 0 : "";
        return CurveSolver.nearlyEqual(xA, xB, eps) && CurveSolver.nearlyEqual(yA, yB, eps);
    }     
}
