/*
 * Finds the first drawing segment of a path and builds margin data from the point where it begins
 * and its start tangent from DirectionCalculator. Items are read as the path holds them, without
 * the absolute conversion the inverted builder applies. Each buildMargin call resets current and
 * end, then feeds items back through emitTo.
 */
package com.aspose.python.barcode.internal.margins;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.offset.PathAlignment;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.PathItem;

import java.util.Iterator;

public class MarginPathBuilder implements PathConsumer {

    private final PathAlignment source;

    private final DirectionCalculator helper;

    /**
     * Updated by moveTo only; the returned MarginData keeps this object as its start.
     */
    private FloatPoint current;

    /**
     * Start tangent of the first drawing segment; null means none has been seen yet.
     */
    private FloatPoint end;

    public MarginPathBuilder(PathAlignment source) {
        this.source = source;
        this.helper = new DirectionCalculator();
    }

    public MarginData buildMargin(Path path) {
        // A fresh object on each call, so earlier results keep their own start point.
        this.current = new FloatPoint(0.0f, 0.0f);
        this.end = null;

        // Stops at the first drawing segment, which sets the direction
        Iterator iterator = path.iterator();
        while (iterator.hasNext()) {
            ((PathItem) iterator.next()).emitTo(this);
            if (this.end != null) {
                break;
            }
        }

        // Null when no line, quad or curve was emitted.
        if (this.end == null) {
            return null;
        }

        return MarginData.create(this.source, this.current, this.end);
    }

    @Override
    public void moveTo(float x, float y) {
        this.current.setX(x);
        this.current.setY(y);
    }

    @Override
    public void lineTo2(float x, float y) {
        float[] directions = this.helper.lineDirections(this.current.getX(), this.current.getY(), x, y);
        // Only the start tangent is kept; e.g. a quad from (0,0) with control (2,0) stores (2, 0).
        this.end = new FloatPoint(directions[0], directions[1]);
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        float[] directions = this.helper.quadDirections(this.current.getX(), this.current.getY(), cx, cy, x, y);
        this.end = new FloatPoint(directions[0], directions[1]);
    }

    @Override
    public void curveTo2(float c1x, float c1y, float c2x, float c2y, float x, float y) {
        float[] directions = this.helper.curveDirections(this.current.getX(), this.current.getY(), c1x, c1y, c2x, c2y, x, y);
        this.end = new FloatPoint(directions[0], directions[1]);
    }

    @Override
    public void close() {
    }

    @Override
    public void finish() {
    }
}
