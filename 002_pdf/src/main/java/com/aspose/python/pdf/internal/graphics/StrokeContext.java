package com.aspose.python.pdf.internal.graphics;

/**
 * The pen a page renderer strokes a path with: its width in device units and, for a pattern stroke
 * colour, the pattern (a paint.PatternSource) that paints it.
 */
public interface StrokeContext {
    float getWidth();

    void setWidth(float width);

    /** The stroke's pattern colour, or null for a plain colour. */
    Object getPattern();

    /**
     * Readies the stroke for the shape it strokes on a page of the given size, before the shape is
     * placed in device space (the raster renderer's paintPath): a pattern stroke of the raster
     * renderer makes its pattern's paint here.
     */
    void prepare(ShapeContext shape, float pageWidth, float pageHeight);
}
