/*
 * Finds the first drawing segment of a path converted to absolute form and builds margin data from
 * the point where it begins and its reversed start tangent. buildMargin resets state and feeds
 * path items back into this consumer through emitTo. It stops as soon as a line, quad or curve
 * callback sets the direction; moveTo only moves the start point.
 */
package com.aspose.python.barcode.internal.margins;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.offset.PathAlignment;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.PathItem;

import java.util.Iterator;

public class InvertedMarginPathBuilder implements PathConsumer {

    private PathAlignment source;

    private DirectionCalculator helper;

    /**
     * Last moveTo point; it becomes the MarginData start object itself.
     */
    private FloatPoint current;

    /**
     * Reversed tangent, not a point; null until a drawing segment is seen.
     */
    private FloatPoint end;

    public InvertedMarginPathBuilder(PathAlignment source) {
        this.source = source;
        this.helper = new DirectionCalculator();
    }

    public MarginData buildMargin(Path path) {
        // A new object on each call, because earlier results hold the previous one as their start.
        this.current = new FloatPoint(0.0f, 0.0f);
        this.end = null;

        Iterator iterator = path.toAbsolute().iterator();
        while (iterator.hasNext()) {
            ((PathItem) iterator.next()).emitTo(this);
            if (this.end != null) {
                break;
            }
        }

        // A path with no line, quad or curve gives null.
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

    // Directions are negated, pointing back along the segment
    @Override
    public void lineTo2(float x, float y) {
        float[] directions = this.helper.lineDirections(this.current.getX(), this.current.getY(), x, y);
        // Example: from (1,1) to (4,5) the tangent (3,4) becomes (-3,-4).
        this.end = new FloatPoint(-directions[0], -directions[1]);
    }

    @Override
    public void quadTo2(float cx, float cy, float x, float y) {
        float[] directions = this.helper.quadDirections(this.current.getX(), this.current.getY(), cx, cy, x, y);
        this.end = new FloatPoint(-directions[0], -directions[1]);
    }

    @Override
    public void curveTo2(float c1x, float c1y, float c2x, float c2y, float x, float y) {
        float[] directions = this.helper.curveDirections(this.current.getX(), this.current.getY(), c1x, c1y, c2x, c2y, x, y);
        this.end = new FloatPoint(-directions[0], -directions[1]);
    }

    @Override
    public void close() {
    }

    @Override
    public void finish() {
    }
}
