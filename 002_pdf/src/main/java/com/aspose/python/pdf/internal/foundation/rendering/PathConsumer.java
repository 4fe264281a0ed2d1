package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/*
 * Figure of a path: a run of segments (LineSegment, CurveSegment) that starts at the first
 * point of its first segment, open or closed.
 */
public class PathConsumer extends CompositeNode {
    private boolean mClosed;
    private boolean mFilled = true;

    public PathConsumer() {
    }

    /**
     * A closed figure along the rectangle's edges, clockwise from its top left corner.
     */
    public static PathConsumer fromRectangle(RectangleF rect) {
        PathConsumer figure = new PathConsumer();
        figure.addRectangle(rect);
        figure.setClosed(true);
        return figure;
    }

    public static PathConsumer fromRect(RectangleF rect) {
        return fromRectangle(rect);
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void setClosed(boolean value) {
        mClosed = value;
    }

    public void closeSubpath() {
        mClosed = true;
    }

    public boolean isFilled() {
        return mFilled;
    }

    public void setFilled(boolean value) {
        mFilled = value;
    }

    public void add(ApsNode segment) {
        addChild(segment);
    }

    public void addSegment(ApsNode segment) {
        addChild(segment);
    }

    public ApsNode getSegment(int index) {
        return getChild(index);
    }

    public int getSegmentCount() {
        return getChildCount();
    }

    public int getNodeCount() {
        return getChildCount();
    }

    public void addLine(PointF start, PointF end) {
        addChild(new LineSegment(start, end));
    }

    public void addLines(PointF[] points) {
        addChild(new LineSegment(points));
    }

    public void addPolyline(PointF... points) {
        addChild(new LineSegment(points));
    }

    /**
     * The rectangle's four corners as one polyline, clockwise from the top left corner; the
     * caller closes the figure.
     */
    public void addRectangle(RectangleF rect) {
        addChild(new LineSegment(new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getRight(), rect.getTop()),
                new PointF(rect.getRight(), rect.getBottom()), new PointF(rect.getLeft(), rect.getBottom())));
    }

    /**
     * The first point of the first line segment, or null for a figure that starts otherwise.
     */
    public PointF getStart() {
        if (getChildCount() > 0 && getChild(0) instanceof LineSegment) {
            LineSegment first = (LineSegment) getChild(0);
            if (!first.getPoints().isEmpty()) {
                return first.getPoints().get(0);
            }
        }
        return null;
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitPathFigureStart(this);
        super.accept(theVisitor);
        theVisitor.visitPathFigureEnd(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitPathFigureStart(this);
        super.accept(theVisitor);
        theVisitor.visitPathFigureEnd(this);
    }
}
