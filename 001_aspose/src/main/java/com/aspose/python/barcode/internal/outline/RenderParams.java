/*
 * Mutable holder for one render request: the input shape, the stroke style, the transform, and the
 * clipped and stroke-only flags. ShapeRenderer reads these while it builds its paths.
 */
package com.aspose.python.barcode.internal.outline;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class RenderParams {
    /**
     * Input shape.
     */
    private Shape shape;
    /**
     * Stroke/fill parameter container.
     */
    private StrokeSpec style;
    /**
     * Transformation matrix.
     */
    private AffineTransform transform;
    /**
     * ShapeRenderer passes this flag on to PathContext.
     */
    private boolean clipped;
    /**
     * Passed to the outline builder.
     */
    private boolean strokeOnly;

    /**
     * Leaves every reference null and both flags false, so set at least the shape and the style
     * before giving the object to a ShapeRenderer.
     */
    public RenderParams() {
    }

    /**
     * Creates RenderParams by copying all fields from another RenderParams instance.
     */
    public RenderParams(RenderParams other) {
        // Copies references only, so the copy shares the same shape, style and transform objects
        // with the source.
        this.shape = other.shape;
        this.style = other.style;
        this.transform = other.transform;
        this.clipped = other.clipped;
        this.strokeOnly = other.strokeOnly;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public StrokeSpec getStyle() {
        return style;
    }

    public void setStyle(StrokeSpec style) {
        this.style = style;
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform;
    }

    public boolean isClipped() {
        return clipped;
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    /**
     * Reads through the style, so the style must be set first; a dash style of zero counts as
     * solid and any other value as dashed.
     */
    public boolean isDashed() {
        return style.getParams().getDashStyle() != 0;
    }

    public boolean isStrokeOnly() {
        return strokeOnly;
    }

    public void setStrokeOnly(boolean strokeOnly) {
        this.strokeOnly = strokeOnly;
    }
}
