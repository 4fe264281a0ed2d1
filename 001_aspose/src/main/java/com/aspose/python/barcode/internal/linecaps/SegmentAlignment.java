package com.aspose.python.barcode.internal.linecaps;

import com.aspose.python.barcode.internal.curves.CurveSolver;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.path2.PathItem;
import com.aspose.python.barcode.internal.polynomial.GeometryUtil;
import com.aspose.python.barcode.internal.polynomial.LineSegment;

/**
 * Implementation of a {@link ShapeTracer} algorithm that modifies a path
 * in order to align it to standard segment lengths.
 */
public class SegmentAlignment extends ShapeTracer<TraceState>
{
    
    /**
     * The kind of segment to align. Recognized values are 17, 18, 19 and 20.
     */
    private int segmentKind;
    

    /**
     * Initializes a new instance of the SegmentAlignment class
     * with the specified value of the segment kind.
     *
     * @param segmentKind The kind of segment to align.
     *                    Recognized values are 17, 18, 19 and 20.
     */
    public SegmentAlignment(StrokeSpec strokeParams, int segmentKind)
    {
        super(strokeParams);

        this.segmentKind = segmentKind;
    }


    /**
     * Gets the base segment length, obtained from the current value of the point size.
     *
     * @return The base segment length, or zero if the value of the segment kind is not recognized.
     */
    protected float baseLength()
    {
        // Kinds 18 and 19 give the same length, and any other kind gives 0. With point size 10,
        // kind 17 gives 7.25 and kind 20 gives about 17.32.
        switch (segmentKind) {
            case 17:
                return 0.725f * graphics.getPointSize();
            case 18:
                return graphics.getPointSize();
            case 19:
                return graphics.getPointSize();
            case 20:
                return (float)Math.sqrt(3) * graphics.getPointSize();
            default:
                return 0;
        }
    }


    /**
     * Gets the portion by which the starting point needs to be 
     * shifted with respect to the path, once it is aligned to the original shape.
     *
     * @return The shift length.
     */
    protected float shiftLength()
    {
        // Only kind 20 shifts the start; the shift is half its base length. With point size 10
        // that is about 8.66.
        switch (segmentKind) {
            case 17:
            case 18:
            case 19:
                return 0;
            case 20:
                return baseLength() / 2;
            default:
                return 0;
        }
    }

    
    
    /**
     * Creates a new context for the tracing algorithm.
     */
    @Override
    protected TraceState createContext()
    {
        // The limit is read once here, so a later change of the point size does not affect a
        // context that already exists.
        TraceState context = new TraceState();
        // A zero limit, from an unrecognized kind, makes the no-alignment tests in the align
        // methods always fail, because a distance is never negative.
        context.limit = baseLength();        
        return context;
    }

    
    /**
     * Traces a segment of straight line.
     *
     * @param state The context of the tracing algorithm.
     */
    @Override
    protected void alignLine(TraceState state)
    {
        // A is the previous point, B is the segment end, and C is the current point. The segment
        // is measured from A, not from C.
        float xA = state.lastX;
        float yA = state.lastY;
        float xB = state.coords[0];
        float yB = state.coords[1];
        float xC = state.pointX;
        float yC = state.pointY;

        double length = GeometryUtil.distance(xA, yA, xB, yB);
        float shift = shiftLength();

        // if no shape alignment needed, just execute a standard step
        if ((length < state.limit) && (Math.abs(shift) < state.limit)) {            
            // Only the anchor is recorded here. No segments are appended, and finished stays
            // unset.
            float[] tangent = solver.tangent(xA, yA, xB, yB);
            state.anchor = new FloatPoint(tangent[0], tangent[1]);
        }
        else { // if shape alignment needed for the current segment...
            FloatPoint p0 = new FloatPoint(xA, yA);
            // p1 becomes the intermediate point of the aligned output and the direction of the
            // final tangent.
            FloatPoint p1 = intersectCurve(state.limit, xA, yA, xC, yC, xB, yB);
            FloatPoint shiftedStart = p0;

            // For kind 20 the start is moved relative to the line from p0 to p1. The other kinds
            // keep p0.
            if (shift != 0) {
                LineSegment line = new LineSegment(p0, p1);
                shiftedStart = GeometryUtil.shiftPoint(line, p0, p1, shift);
            }

            // if the start coincides with the current point, leave out the intermediate point
            if ((xA == xC) && (yA == yC)) {
                state.segments.append(PathItem.moveTo(shiftedStart.getX(), shiftedStart.getY()));
                state.segments.append(PathItem.lineTo(xB, yB));
            }
            else {
                state.segments.append(PathItem.moveTo(shiftedStart.getX(), shiftedStart.getY()));
                state.segments.append(PathItem.lineTo(p1.getX(), p1.getY()));
                state.segments.append(PathItem.lineTo(xB, yB));
            }

            // The anchor follows the direction toward p1, not toward the segment end B.
            float[] tangent = solver.tangent(xA, yA, p1.getX(), p1.getY());
            state.anchor = new FloatPoint(tangent[0], tangent[1]);

            state.finished = true;
        }

        // update the point
        setPoint(state, xB, yB);
    }


    /**
     * Traces a segment of quadratic Bezier curve.
     *
     * @param state The context of the tracing algorithm.
     */
    @Override
    protected void alignQuad(TraceState state)
    {
        float xA = state.lastX;
        float yA = state.lastY;
        float xB = state.coords[0];
        float yB = state.coords[1];
        float xC = state.coords[2];
        float yC = state.coords[3];
        float xD = state.pointX;
        float yD = state.pointY;

        // The length is measured to the end point C, not to the control point B.
        double length = GeometryUtil.distance(xA, yA, xC, yC);
        float shift = shiftLength();

        // if no shape alignment needed for the current segment...
        if ((length < state.limit) && (Math.abs(shift) < state.limit)) {            
            float[] tangent = solver.tangent(xA, yA, xC, yC);
            state.anchor = new FloatPoint(tangent[0], tangent[1]);
        }
        else {
            // spot the point at which to split the curve
            float alpha = bisectParameter(state.limit, xA, yA, xD, yD, xB, yB, xC, yC);                    
            FloatPoint p = GeometryUtil.pointOnQuad(alpha, xD, yD, xB, yB, xC, yC);
            FloatPoint shiftedStart = new FloatPoint(xA, yA);

            if (shift != 0) {
                LineSegment line = new LineSegment(shiftedStart, p);
                shiftedStart = GeometryUtil.shiftPoint(line, shiftedStart, p, shift);
            }

            // prepare the segments to add
            state.segments.append(PathItem.moveTo(shiftedStart.getX(), shiftedStart.getY()));
            state.segments.append(PathItem.lineTo(p.getX(), p.getY()));

            float[] subLeft = new float[8];
            float[] subRight = new float[8];
            // The split works on a quadratic with D as its start. The 8-element output arrays
            // leave room for a cubic.
            float[] coords = new float[] { xD, yD, xB, yB, xC, yC };
            
            CurveSolver.split(alpha, coords, 0, subLeft, 0, subRight, 0);

            // Entries 2 to 5 of the right half hold its control point and end. Its start, entries
            // 0 and 1, is not read, because the lineTo to p already ends the path there.
            xB = subRight[2];
            yB = subRight[3];
            xC = subRight[4];
            yC = subRight[5];
                                    
            // add the remaining part of the curve
            state.segments.append(PathItem.quadTo(xB, yB, xC, yC));

            float[] tangent = solver.tangent(xA, yA, p.getX(), p.getY());
            state.anchor = new FloatPoint(tangent[0], tangent[1]);

            state.finished = true;
        }

        // update the point
        setPoint(state, xC, yC);
    }


    /**
     * Traces a segment of cubic Bezier curve.
     *
     * @param state The context of the tracing algorithm.
     */
    @Override
    protected void alignCubic(TraceState state)
    {
        float xA = state.lastX;
        float yA = state.lastY;
        float xB = state.coords[0];
        float yB = state.coords[1];
        float xC = state.coords[2];
        float yC = state.coords[3];
        float xD = state.coords[4];
        float yD = state.coords[5];
        float xE = state.pointX;
        float yE = state.pointY;

        // The length is measured to the end point D, not to either control point.
        double length = GeometryUtil.distance(xA, yA, xD, yD);
        float shift = shiftLength();

        // if no shape alignment needed for the current segment...
        if ((length < state.limit) && (Math.abs(shift) < state.limit)) {            
            float[] tangent = solver.tangent(xA, yA, xD, yD);
            state.anchor = new FloatPoint(tangent[0], tangent[1]);
        }
        else {
            // spot the point at which to split the curve
            float alpha = bracketParameter(state.limit, xA, yA, xE, yE, xB, yB, xC, yC, xD, yD);
            FloatPoint p = GeometryUtil.pointOnCubic(alpha, xE, yE, xB, yB, xC, yC, xD, yD);
            FloatPoint shiftedStart = new FloatPoint(xA, yA);

            if (shift != 0) {                
                LineSegment line = new LineSegment(shiftedStart, p);
                shiftedStart = GeometryUtil.shiftPoint(line, shiftedStart, p, shift);
            }

            // prepare the segments to add
            state.segments.append(PathItem.moveTo(shiftedStart.getX(), shiftedStart.getY()));
            state.segments.append(PathItem.lineTo(p.getX(), p.getY()));

            float[] subLeft = new float[8];
            float[] subRight = new float[8];
            float[] coords = new float[] { xE, yE, xB, yB, xC, yC, xD, yD };

            CurveSolver.split(alpha, coords, 0, subLeft, 0, subRight, 0);

            // Entries 2 to 7 of the right half are its two control points and its end. Its start
            // is not read.
            xB = subRight[2];
            yB = subRight[3];
            xC = subRight[4];
            yC = subRight[5];
            xD = subRight[6];
            yD = subRight[7];
            
            // add the remaining part of the curve
            state.segments.append(PathItem.cubicTo(xB, yB, xC, yC, xD, yD));

            float[] tangent = solver.tangent(xA, yA, p.getX(), p.getY());
            state.anchor = new FloatPoint(tangent[0], tangent[1]);

            state.finished = true;
        }

        // update the point
        state.pointX = xD;
        state.pointY = yD;
    }    
}
