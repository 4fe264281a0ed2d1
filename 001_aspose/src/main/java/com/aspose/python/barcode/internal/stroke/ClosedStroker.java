/*
 * Writes End-style moves, lines and curves straight to the Region, while closeLineTo and the
 * reverse curves are still buffered on the right side of the current segment. close writes that
 * right side last item first, drops all segments and closes the Region path, even when nothing was
 * buffered.
 */
package com.aspose.python.barcode.internal.stroke;

import com.aspose.python.barcode.internal.render.Region;

public class ClosedStroker extends AbstractStroker {
    public ClosedStroker(float width, Region sink, int leftStyle, int rightStyle, int joinStyle) {
        super(width, sink, leftStyle, rightStyle, joinStyle);
    }

    @Override
    public void moveToEnd(float x, float y) {
        this.sink.moveTo(x, y);
    }

    @Override
    public void lineToEnd(float x, float y) {
        this.sink.lineTo(x, y);
    }

    @Override
    public void quadTo(float c1x, float c1y, float px, float py, float c2x, float c2y) {
        this.sink.quadTo(px, py, c2x, c2y);
    }

    @Override
    public void cubicTo(float c1x, float c1y, float px, float py, float c2x, float c2y, float c3x, float c3y) {
        this.sink.curveTo(px, py, c2x, c2y, c3x, c3y);
    }

    @Override
    public void close() {
        if (!this.segments.isEmpty()) {
            this.emitBack(this.currentSegment());
            this.segments.clear();
        }
        this.sink.closePath();
    }

    @Override
    protected void emitFront(Stroke c) {
        //sink events has already been emitted
    }
}
