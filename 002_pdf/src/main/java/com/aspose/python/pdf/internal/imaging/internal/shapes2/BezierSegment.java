package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * The four points of a cubic Bezier curve: start point, first and second control points and end
 * point. A quadratic curve (start, control, end) is held as the cubic curve of the same shape.
 */
public class BezierSegment {
    private FloatPoint start = new FloatPoint();
    private FloatPoint control1 = new FloatPoint();
    private FloatPoint control2 = new FloatPoint();
    private FloatPoint end = new FloatPoint();

    public BezierSegment() {
    }

    public BezierSegment(FloatPoint start, FloatPoint control1, FloatPoint control2, FloatPoint end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }

    /**
     * The cubic form of a quadratic curve: each control point lies two thirds of the way from its
     * end point to the quadratic control point.
     */
    public BezierSegment(FloatPoint start, FloatPoint control, FloatPoint end) {
        this(start,
                new FloatPoint(start.getX() + 2f / 3f * (control.getX() - start.getX()),
                        start.getY() + 2f / 3f * (control.getY() - start.getY())),
                new FloatPoint(end.getX() + 2f / 3f * (control.getX() - end.getX()),
                        end.getY() + 2f / 3f * (control.getY() - end.getY())),
                end);
    }

    public FloatPoint getStart() {
        return start;
    }

    public void setStart(FloatPoint value) {
        start = value;
    }

    public FloatPoint getControl1() {
        return control1;
    }

    public void setControl1(FloatPoint value) {
        control1 = value;
    }

    public FloatPoint getControl2() {
        return control2;
    }

    public void setControl2(FloatPoint value) {
        control2 = value;
    }

    public FloatPoint getEnd() {
        return end;
    }

    public void setEnd(FloatPoint value) {
        end = value;
    }

    /**
     * Copies the four points (as new point objects) into the other segment.
     */
    public void copyTo(BezierSegment other) {
        other.start = start.copy();
        other.control1 = control1.copy();
        other.control2 = control2.copy();
        other.end = end.copy();
    }
}
