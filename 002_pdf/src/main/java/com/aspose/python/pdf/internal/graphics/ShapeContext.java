package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.drawing.TransformMatrix;

/**
 * A path being built for a page renderer: the path operators (and the glyph outline writer, through
 * renderer.StreamWriter) add figures to it, and setMatrix places it in device space before the
 * renderer fills, strokes or clips it. Each renderer creates its own kind through
 * renderer.RenderHelper.createShapeContext(renderMode).
 */
public interface ShapeContext {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    /** A cubic Bezier segment from the current point through (x1, y1) and (x2, y2) to (x3, y3). */
    void curveTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void closePath();

    /** Applies the matrix to the figures collected so far. */
    void setMatrix(TransformMatrix matrix);

    /** True when the path has no points. */
    boolean isEmpty();

    /** An independent copy of the path (setMatrix on it leaves this one as it is). */
    ShapeContext copy();

    /** The fill rule the path is filled or clipped with: 0 even-odd, 1 non-zero winding. */
    void setFillRule(int rule);

    /** Adds the figures of other (a path of the same render mode) to this path. */
    void append(ShapeContext other);

    /**
     * True when the path has figures of straight segments only (no curve): a text outline the raster
     * renderer fills without anti-aliasing when its display settings ask for it (l4y.DisplaySettings.isPlainTextOutlines()).
     */
    boolean hasStraightSegmentsOnly();
}
