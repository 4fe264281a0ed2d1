/*
 * Wraps one cubic Bezier segment and a Color2 mode as a drawable element that can be visited,
 * transformed in place and cloned. Constructors accept a ready segment, four points, a point array
 * of at least four entries, or three points whose single control is raised to a cubic by
 * CubicBezier. transform runs all four points through the matrix together and writes them back.
 * cloneElement builds a result whose segment points are made fresh from this shape's coordinates.
 */
package com.aspose.python.pdf.internal.curves;

import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class CurveShape extends PdfElement implements CurveElement, RegionProcessor {
    /**
     * The curve owned by this shape; setSegment and the segment constructor copy into it instead
     * of storing the given object.
     */
    private CubicBezier segment = new CubicBezier();
    /**
     * Stays Color2.Default unless a constructor or setMode sets it.
     */
    private Color2 mode = Color2.Default;

    public CurveShape() {
        super();
    }

    public CurveShape(Color2 mode) {
        this.mode = mode;
    }

    public CurveShape(final CubicBezier segment) {
        segment.copyTo(this.segment);
    }

    public CurveShape(final CubicBezier segment, Color2 mode) {
        this(segment.copy());
        this.mode = mode;
    }

    /**
     * The points become start, first control, second control and end, in that order.
     */
    public CurveShape(final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF start, final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control1,
            final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control2, final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF end) {
        segment = new CubicBezier();
        segment.setStart(start.copy());
        segment.setControl1(control1.copy());
        segment.setControl2(control2.copy());
        segment.setEnd(end.copy());
    }

    public CurveShape(final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF start, final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control1,
            final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control2, final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF end,
            Color2 mode) {
        this(start.copy(), control1.copy(), control2.copy(), end.copy());
        this.mode = mode;
    }

    /**
     * Uses points[0] to points[3] as start, control1, control2 and end; an array shorter than four
     * throws ArrayIndexOutOfBoundsException, and extra entries are ignored.
     */
    public CurveShape(final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] points) {
        this(points[0].copy(), points[1].copy(), points[2].copy(),
                points[3].copy());
    }

    public CurveShape(final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] points, Color2 mode) {
        this(points[0].copy(), points[1].copy(), points[2].copy(),
                points[3].copy(), mode);
    }

    /**
     * Quadratic form: control is the single quadratic control point, which the CubicBezier
     * constructor converts to two cubic controls; mode stays at its default.
     */
    public CurveShape(final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF start, final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control, final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF end) {
        segment = new CubicBezier(start.copy(), control.copy(), end.copy());
    }

    public CurveShape(final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF start, final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF control, final com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF end, Color2 mode) {
        this(start.copy(), control.copy(), end.copy());
        this.mode = mode;
    }

    public CubicBezier getSegment() {
        return segment;
    }

    /**
     * Copies value's points into the segment this shape already holds rather than storing value
     * itself.
     */
    public void setSegment(CubicBezier value) {
        value.copyTo(segment);
    }

    /**
     * Double dispatch to the visitor's CurveShape overload, which in PathBuilder measures the
     * curve with CurveBoundsCalculator.
     */
    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void transform(Matrix2 matrix) {
        // The four points go into one array so the matrix transforms them in a single call. They
        // are read back from the same array, so transformPoints must update it in place.
        com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[] points = (com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF[]) SystemArray.unwrap(
                com.aspose.python.pdf.internal.ms.System.SystemArray.newArray(TypeHelper.typeOf(com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF.class), 4));

        segment.getStart().copyTo(points[0]);
        segment.getControl1().copyTo(points[1]);
        segment.getControl2().copyTo(points[2]);
        segment.getEnd().copyTo(points[3]);

        matrix.transformPoints(points);

        segment.setStart(points[0].copy());
        segment.setControl1(points[1].copy());
        segment.setControl2(points[2].copy());
        segment.setEnd(points[3].copy());
    }

    @Override
    public PdfElement cloneElement() {
        // Each point is rebuilt from its x and y, so the clone shares no point objects with this
        // shape; mode is passed on unchanged.
        CubicBezier segment = new CubicBezier();
        segment.setStart(
                new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(this.segment.getStart().getX(),
                        this.segment.getStart().getY()));
        segment.setEnd(
                new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(this.segment.getEnd().getX(),
                        this.segment.getEnd().getY()));
        segment.setControl1(
                new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(this.segment.getControl1()
                        .getX(),
                        this.segment.getControl1().getY()));
        segment.setControl2(new com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF(
                this.segment.getControl2().getX(), this.segment.getControl2().getY()));

        CurveShape result = new CurveShape(segment.copy(), mode);
        segment.copyTo(result.segment);
        return result;
    }
    
    public Color2 getMode() {
        return mode;
    }
    
    public void setMode(Color2 value) {
        mode = value;
    }
}
