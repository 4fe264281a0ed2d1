/*
 * Buffers path commands into a list of Stroke segments, each with a left and a right side, and
 * writes them to a Region on flush. moveTo and lineTo prepend to the first segment. The End, curve
 * and reverse methods append to the last segment, and close starts a new one. strokeCurve builds
 * start and end caps from the buffered state, then flushes the outline and each cap drawing in
 * turn.
 */
package com.aspose.python.barcode.internal.stroke;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.linecap.CapFactory;
import com.aspose.python.barcode.internal.linecap.CapRenderer;
import com.aspose.python.barcode.internal.render.Region;

import java.awt.geom.IllegalPathStateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractStroker implements PathSink {
    private final float width;
    protected final Region sink;
    protected final int leftStyle;
    protected final int rightStyle;
    protected final int joinStyle;

    /**
     * close appends a segment and flush empties the list.
     */
    protected final List<Stroke> segments = new ArrayList<>();

    protected AbstractStroker(float width, Region sink, int leftStyle, int rightStyle, int joinStyle) {
        this.width = width;
        this.sink = sink;
        this.leftStyle = leftStyle;
        this.rightStyle = rightStyle;
        this.joinStyle = joinStyle;
    }

    @Override
    public void moveTo(float x, float y) {
        // A segment must already exist: startSegment reads index 0 and throws on an empty list,
        // whereas currentSegment creates one.
        startSegment().addLeftFirst(StrokeItem.moveTo(x, y));
    }

    @Override
    public void lineTo(float x, float y) {
        startSegment().addRightFirst(StrokeItem.lineTo(x, y));
    }

    @Override
    public void moveToEnd(float x, float y) {
        currentSegment().addLeftLast(StrokeItem.moveTo(x, y));
    }

    @Override
    public void lineToEnd(float x, float y) {
        currentSegment().addLeftLast(StrokeItem.lineTo(x, y));
    }

    @Override
    public void quadTo(float c1x, float c1y, float px, float py, float c2x, float c2y) {
        // c1 is the current point and is dropped; the item stores the control point, then the end.
        currentSegment().addLeftLast(StrokeItem.quadTo(px, py, c2x, c2y));
    }

    @Override
    public void cubicTo(float c1x, float c1y, float px, float py, float c2x, float c2y, float c3x, float c3y) {
        currentSegment().addLeftLast(StrokeItem.cubicTo(px, py, c2x, c2y, c3x, c3y));
    }

    @Override
    public void closeLineTo(float x, float y) {
        currentSegment().addRightLast(StrokeItem.lineTo(x, y));
    }

    @Override
    public void reverseQuadTo(float c1x, float c1y, float px, float py, float c2x, float c2y) {
        // Stored as control (px,py) ending at (c1x,c1y); c2 is not kept.
        currentSegment().addRightLast(StrokeItem.quadTo(px, py, c1x, c1y));
    }

    @Override
    public void reverseCubicTo(float c1x, float c1y, float c2x, float c2y, float px, float py, float c3x, float c3y) {
        // Stored with controls p and c2 ending at c1; c3 is dropped.
        currentSegment().addRightLast(StrokeItem.cubicTo(px, py, c2x, c2y, c1x, c1y));
    }

    @Override
    public void close() {
        ensureSegment();
    }

    @Override
    public void strokeCurve(FloatPoint lastPoint, FloatPoint p0, FloatPoint p1, FloatPoint p2, FloatPoint nextPoint, FloatPoint last2) {
        // With no segments, startSegment would throw, so there is nothing to stroke.
        if (this.segments.isEmpty())
            return;

        CapRenderer startCap = CapFactory.createCap(this.width, true, this.leftStyle, this.joinStyle, this, lastPoint, p0, p1, p2, nextPoint, last2);
        CapRenderer endCap = CapFactory.createCap(this.width, false, this.rightStyle, this.joinStyle, this, lastPoint, p0, p1, p2, nextPoint, last2);
        // Both caps are built before the first flush and prepared before either finishes, so they
        // see the segments as buffered.
        startCap.prepare();
        endCap.prepare();
        startCap.finish();
        endCap.finish();

        // Flushing before each draw keeps the outline and each cap in separate closed subpaths;
        // the End methods recreate a segment once the list is cleared.
        this.flush();
        startCap.draw();
        this.flush();
        endCap.draw();
        this.flush();
    }

    @Override
    public Stroke startSegment() {
        return this.segments.get(0);
    }

    @Override
    public Stroke endSegment() {
        return this.segments.get(this.segments.size() - 1);
    }

    /**
     * Creates the first segment on demand, so the End methods work on an empty list.
     */
    protected Stroke currentSegment() {
        if (this.segments.isEmpty())
            this.ensureSegment();

        return this.segments.get(this.segments.size() - 1);
    }

    protected void ensureSegment() {
        this.segments.add(new Stroke());
    }

    protected void flush() {
        for (Stroke item : this.segments) {
            // Taken before emitting, because emitFront and emitBack remove items; an empty segment
            // writes nothing and gets no closePath.
            final boolean doClose = item.getLeft().size() > 0 || item.getRight().size() > 0;
            this.emitFront(item);
            this.emitBack(item);

            if (doClose) {
                this.sink.closePath();
            }
        }
        // The next append then starts a fresh segment.
        this.segments.clear();
    }

    protected void emitFront(Stroke c) {
        final Iterator<StrokeItem> it = c.getLeft().iterator();
        while (it.hasNext()) {
            it.next().apply(this.sink);
            it.remove();
        }
    }

    protected void emitBack(Stroke c) {
        // The right side is written last item first.
        final Iterator<StrokeItem> it = c.getRight().descendingIterator();
        while (it.hasNext()) {
            final StrokeItem item = it.next();
            try {
                item.apply(this.sink);
            } catch (IllegalPathStateException e) {
                // the sink rejected the item: emit it as a move first, then replay it
                final int oldType = item.getType();
                // The move goes to the item's first coordinate pair, which for curves is a control
                // point; the original type is restored for the replay.
                item.setType(StrokeItem.TYPE_MOVE);
                item.apply(this.sink);
                item.setType(oldType);
                item.apply(this.sink);
            }
            it.remove();
        }
    }
}
