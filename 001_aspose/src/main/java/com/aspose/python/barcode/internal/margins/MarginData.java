/*
 * Holds the margins for one path start: a point, a direction vector, and the margins the alignment
 * reports for that direction. create picks the compound subclass for composite alignments. Callers
 * check isCompound before getCompoundMargins, which otherwise throws.
 */
package com.aspose.python.barcode.internal.margins;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.offset.CompositeAlignment;
import com.aspose.python.barcode.internal.offset.PathAlignment;

import java.util.List;

public class MarginData {
    public MarginRect margins;

    public FloatPoint start;

    public FloatPoint end;

    /**
     * Wraps the coordinates in new points and delegates.
     */
    protected MarginData(PathAlignment alignment, float startX, float startY,
        float endX, float endY) {

        this(alignment, new FloatPoint(startX, startY), new FloatPoint(endX, endY));
    }
    protected MarginData(PathAlignment alignment, FloatPoint start,
            FloatPoint end) {
        this.start = start;
        // The end vector, not the start point, is what normalAt receives.
        this.margins = alignment.normalAt(end.getX(), end.getY());
        this.end = end;
    }

    public boolean isCompound() {
        return false;
    }

    public List<MarginData> getCompoundMargins() {
        throw new UnsupportedOperationException(
            "Not CompoundMarginData does not support CompoundMargins"
        );
    }

    public static MarginData create(PathAlignment alignment, float startX, float startY, float endX, float endY) {
        return create(alignment, new FloatPoint(startX, startY), new FloatPoint(endX, endY));
    }

    public static MarginData create(PathAlignment alignment, FloatPoint start,
            FloatPoint end) {
        // Composite alignments get one child per part; all others get plain data.
        if (alignment.isComposite()) {
            return new CompoundMarginData((CompositeAlignment) alignment, start, end);
        }
        return new MarginData(alignment, start, end);
    }

}
