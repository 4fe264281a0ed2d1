/*
 * Places a custom cap outline at an end of a stroked segment, anchored at the segment's start
 * point. Both apply methods take their direction vector from the margins and hand it to the
 * subclass's drawSymbol, which maps each cap point through offsetX and offsetY.
 */
package com.aspose.python.barcode.internal.glyphs;

import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

public abstract class GlyphPainter implements ContourPainter {
    protected final StrokeSpec source;

    protected GlyphPainter(StrokeSpec glyphs){
        source = glyphs;
    }

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params){
        // Negated margins turn the vector by 180 degrees, so the start cap faces the opposite way
        // to the end cap.
        drawSymbol(target, source.getParams().getCustomStartCap(), seg.start.getX(), seg.start.getY(), -seg.margins.left, -seg.margins.top);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params){
        drawSymbol(target, source.getParams().getCustomEndCap(), seg.start.getX(), seg.start.getY(), seg.margins.left, seg.margins.top);
    }

    protected abstract void drawSymbol(PathConsumer target, OutlinedPath data, float originX, float originY, float width, float height);

    // Rotates and scales (x, y) by the (width, height) direction, then shifts by step.
    protected float offsetX(float step, float width, float height, float x, float y){
        return step + x * width - y * height;
    }

    /**
     * Same mapping for y, and it must get the same width and height as offsetX; callers pass
     * originY as step. Example: step 10, width 2, height 0 and point (1, 1) give 12.
     */
    protected float offsetY(float step, float width, float height, float x, float y){
        return step + x * height + y * width;
    }
}
