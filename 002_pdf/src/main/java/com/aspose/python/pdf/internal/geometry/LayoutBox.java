/*
 * Sorts line segments into horizontal, vertical and other collections and tracks a bounding
 * rectangle that grows with each added segment. add does the sorting and then calls expandBounds.
 * merge and addAll send another box's or collection's segments through add, so the bounds stay
 * current. A box whose bounds have zero width and height counts as empty, and intersects then
 * accepts any segment. connect and finish pass true to the horizontal collection and false to the
 * vertical one, and render draws vertical, then horizontal, then other segments.
 */
package com.aspose.python.pdf.internal.geometry;

import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

public class LayoutBox extends LayoutItem {
    public com.aspose.python.pdf.internal.brushes.Color2 context;
    private RectangleF bounds;
    private final SegmentCollection verticalSegments;
    private final SegmentCollection lineSegments;
    private final SegmentCollection otherSegments;

    public LayoutBox() {
        context = com.aspose.python.pdf.internal.brushes.Color2.getDefault().copy();
        bounds = new RectangleF();
        // Zero width and height is the empty state that intersects and expandBounds both test for.
        RectangleF.EMPTY.copyTo(bounds);
        verticalSegments = new SegmentCollection(this);
        lineSegments = new SegmentCollection(this);
        otherSegments = new SegmentCollection(this);
    }

    @Override
    public void render(Graphics2 g, PointF point) {
        getVerticalSegments().render(g, point.copy());
        getLineSegments().render(g, point.copy());
        getOtherSegments().render(g, point.copy());
    }

    public void merge(LayoutBox newBox) {
        addAll(newBox.getLineSegments());
        addAll(newBox.getVerticalSegments());
        addAll(newBox.getOtherSegments());
    }

    public void addAll(SegmentCollection sc2) {
        for (int idx = 0; idx < sc2.getCount(); ++idx) {
            this.add(sc2.get(idx));
        }
    }

    // An empty box accepts every segment.
    public boolean intersects(LineSegment segment) {
        // For a non-empty box, the segment's padded bounds (grown by half its thickness) must
        // overlap the box.
        return (this.getBounds().getWidth() == 0.0f && this.getBounds().getHeight() == 0.0f) ? true : segment.intersectsRect(this.getBounds().copy());
    }

    public void add(LineSegment segment) {
        // A segment whose ends lie within 0.01 of each other on both axes is neither horizontal
        // nor vertical, so it lands in otherSegments.
        if (segment.isHorizontal()) {
            this.getLineSegments().add(segment);
        } else if (segment.isVertical()) {
            this.getVerticalSegments().add(segment);
        } else {
            this.getOtherSegments().add(segment);
        }
        this.expandBounds(segment);
    }

    public void expandBounds(LineSegment segment) {
        RectangleF lineRect = new RectangleF();
        if (segment.isHorizontal()) {
            // Example: from (10,5) to (30,5) with thickness 2, this gives x 8, y 3, width 22 and
            // height 2, covering x from 8 to 30 and y from 3 to 5.
            lineRect = new RectangleF(segment.getLeftPoint().getX() - segment.getThickness(), segment.getTopPoint().getY() - segment.getThickness(), segment.getRightPoint().getX() - segment.getLeftPoint().getX() + segment.getThickness(), segment.getThickness());
        } else if (segment.isVertical()) {
            lineRect = new RectangleF(segment.getLeftPoint().getX() - segment.getThickness(), segment.getTopPoint().getY() - segment.getThickness(), segment.getThickness(), segment.getBottomPoint().getY() - segment.getTopPoint().getY() + segment.getThickness());
        } else {
            // Diagonal segments are grown by the full thickness on every side of their bounding
            // box.
            RectangleF.fromLTRB(segment.getLeftPoint().getX() - segment.getThickness(), segment.getTopPoint().getY() - segment.getThickness(), segment.getRightPoint().getX() + segment.getThickness(), segment.getBottomPoint().getY() + segment.getThickness()).copyTo(lineRect);
        }
        // The first segment replaces the empty bounds instead of being unioned with them, so the
        // empty rectangle's position never enters the result.
        this.bounds = ((this.bounds.getWidth() == 0.0f && this.bounds.getHeight() == 0.0f) ? lineRect : RectangleF.union(this.bounds.copy(), lineRect.copy()));
    }

    public void connect() {
        this.lineSegments.connectTo(true, this.verticalSegments);
        this.verticalSegments.connectTo(false, this.lineSegments);
    }

    public void finish() {
        this.lineSegments.finish(true);
        this.verticalSegments.finish(false);
    }

    public SegmentCollection getVerticalSegments() {
        return verticalSegments;
    }

    public SegmentCollection getLineSegments() {
        return lineSegments;
    }

    public SegmentCollection getOtherSegments() {
        return otherSegments;
    }

    public RectangleF getBounds() {
        return bounds;
    }
}
